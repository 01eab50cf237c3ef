/*
 * Two callbacks on an Invitation, and applyChange also passes an Int status.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.Invitation

/**我的邀请点击更多商品及申请同意事件*/
interface InvitationListener {

    fun showMore(data: Invitation)

    fun applyChange(data: Invitation,status:Int)

}
