/*
 * Goods detail contract that receives the loaded details and can be told to finish.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.GoodsDetail

interface GoodsDetailView : BaseView {
    fun finish()
    fun callback(goodsDetail: GoodsDetail)
}
