/*
 * Load-more presenter adding a String keyword search.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface RefundsSearchPresenter:BaseLoadMorePresenter {

    fun search(keyword:String)

}
