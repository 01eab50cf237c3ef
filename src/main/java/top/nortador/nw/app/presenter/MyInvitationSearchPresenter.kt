/*
 * Load-more presenter that adds a single String keyword search.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

interface MyInvitationSearchPresenter:BaseLoadMorePresenter {

    fun search(keyword:String)

}
