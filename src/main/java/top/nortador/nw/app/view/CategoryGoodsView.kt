/*
 * View contract that receives the list of goods categories once they are loaded.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.GoodsCategory

interface CategoryGoodsView : BaseView {
    fun onDataCallback(data : List<GoodsCategory>)
}
