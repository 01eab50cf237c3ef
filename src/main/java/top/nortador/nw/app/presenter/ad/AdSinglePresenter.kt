/*
 * Declares a presenter contract that loads an Ad by type, reporting the outcome through a success
 * callback or a failure callback.
 */
package top.nortador.nw.app.presenter.ad

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.Ad

interface AdSinglePresenter : BasePresenter {
    fun initByType(type: String, call: (Ad) -> Unit, fail: () -> Unit)
}
