/*
 * Callback contract with two operations, each receiving a GoodsExchangeInfo.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.GoodsExchangeInfo

interface GoodsExchangeInfoListener {

    fun goExchange(goods:GoodsExchangeInfo)

    fun info(goods:GoodsExchangeInfo)

}
