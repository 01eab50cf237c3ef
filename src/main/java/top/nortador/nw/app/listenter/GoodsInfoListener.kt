/*
 * Single-operation callback that hands a GoodsInfo to addCart.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.GoodsInfo

interface GoodsInfoListener {

    fun addCart(goods: GoodsInfo)

}
