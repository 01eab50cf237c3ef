/*
 * BasePresenter extension with one parameterless loadData call.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface HomePresenter:BasePresenter {

    fun loadData()

}
