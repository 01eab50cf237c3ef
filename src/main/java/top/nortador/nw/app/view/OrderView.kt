/*
 * Base contract for order screens that delivers OrderInfo, and CreateOrderView builds on it.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.OrderInfo

interface OrderView : BaseView {
    fun callback(orderInfo: OrderInfo)
}
