/*
 * Load-more presenter adding read, which takes an Int id.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface NoticePresenter:BaseLoadMorePresenter {

    fun read(id:Int)

}
