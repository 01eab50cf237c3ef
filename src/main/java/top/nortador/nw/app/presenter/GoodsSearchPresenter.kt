/*
 * Load-more presenter adding a keyword search.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface GoodsSearchPresenter:BaseLoadMorePresenter {

    fun search(keyword:String)

}
