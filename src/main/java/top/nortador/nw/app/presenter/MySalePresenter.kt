/*
 * BasePresenter extension with one parameterless getMySale call.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface MySalePresenter:BasePresenter {

    fun getMySale()

}
