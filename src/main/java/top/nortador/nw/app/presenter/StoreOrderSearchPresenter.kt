/*
 * Declares a load-more presenter contract whose one extra call searches by a keyword string.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface StoreOrderSearchPresenter : BaseLoadMorePresenter {
    fun search(keyword: String)
}
