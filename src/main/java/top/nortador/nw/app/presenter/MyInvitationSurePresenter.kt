/*
 * Load-more presenter adding changeApply, which takes a MemberApply and a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

import top.nortador.nw.app.model.MemberApply

interface MyInvitationSurePresenter:BaseLoadMorePresenter {

    fun changeApply(apply:MemberApply,success:()->Unit)

}
