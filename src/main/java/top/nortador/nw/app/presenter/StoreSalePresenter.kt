/*
 * Declares a presenter contract with a single call that fetches store sale data.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface StoreSalePresenter : BasePresenter {
    fun getStoreSale()
}
