/*
 * BasePresenter extension with one parameterless loadAreas call.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface PublicAreasPresenter:BasePresenter {

    fun loadAreas()

}
