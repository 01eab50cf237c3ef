/*
 * Callbacks a refund order row uses to open details or copy its number.
 */
package top.nortador.nw.app.gui.my

import top.nortador.nw.app.model.RefundOrder

interface RefundOrderListener {

    fun clickInfo(data: RefundOrder)

    fun copyOrdersn(data: RefundOrder)
}
