/*
 * Refund detail contract that receives a single RefundOrder through callback.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.RefundOrder

interface RefundInfoView : BaseView {
    fun callback(data : RefundOrder)
}
