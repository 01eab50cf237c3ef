/*
 * Declares the callbacks an order row uses to hand each user action on an OrderInfo back to its
 * host.
 */
package top.nortador.nw.app.gui.my

import top.nortador.nw.app.model.OrderInfo

interface OrderOpListener {
    fun copyOrdersn(order: OrderInfo)

    fun routes(order: OrderInfo)

    fun pay(order: OrderInfo)

    fun cancel(order: OrderInfo)

    fun info(order: OrderInfo)

    fun delete(order: OrderInfo)

    fun refund(order: OrderInfo)

    fun finish(order: OrderInfo)
}
