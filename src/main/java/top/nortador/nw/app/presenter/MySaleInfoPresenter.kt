/*
 * BasePresenter extension with getSaleInfo, keyed by a month String.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface MySaleInfoPresenter:BasePresenter {

    fun getSaleInfo(month:String)

}
