/*
 * Delivers member sale statistics together with a message that may be null.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.MemberSaleStatistics

interface MySaleView : BaseView {
    fun onSuccess(data: MemberSaleStatistics, msg : String?)
}
