/*
 * Same shape as MySaleView, but it carries store sale statistics and a nullable message.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.MemberStoreSaleStatistics

interface MyStoreSaleView : BaseView {
    fun onSuccess(data: MemberStoreSaleStatistics, msg : String?)
}
