/*
 * Single-operation callback that receives a GoodsCategory.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.GoodsCategory

interface CategoryLeftListener {

    fun onItemClick(category: GoodsCategory)

}
