/*
 * Load-more presenter adding a search over a String keyword.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface OrderSearchPresenter:BaseLoadMorePresenter {

    fun search(keyword:String)

}
