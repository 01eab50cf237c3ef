/*
 * Single-operation callback that passes a SeckillGoodsInfo to onClickBuy.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.SeckillGoodsInfo

interface SeckillGoodsInfoListener {

    fun onClickBuy(goods: SeckillGoodsInfo)

}
