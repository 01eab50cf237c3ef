/*
 * Load-more presenter adding findSale, whose success lambda receives an Invitation together with a
 * MemberSaleStatistics.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.model.MemberSaleStatistics

interface MyInvitationPresenter:BaseLoadMorePresenter {

    fun findSale(data:Invitation,success:(Invitation,MemberSaleStatistics)->Unit)


}
