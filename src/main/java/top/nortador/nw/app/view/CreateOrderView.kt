/*
 * Extends OrderView, so implementers also get callback(OrderInfo), and adds pay info, finish,
 * calculation and a boolean exchange flag.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderPayInfo

interface CreateOrderView : OrderView {
    fun onCreateCallback(response: OrderPayInfo)
    fun finish()
    fun calculation(orderInfo: OrderInfo)
    fun calculationExchange(exchange : Boolean)
}
