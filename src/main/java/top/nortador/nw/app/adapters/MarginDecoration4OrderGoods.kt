/*
 * Adds an item_margin_4 gap under every row, the final one included, because no position is
 * checked. Its pixel size is fetched lazily once and then cached.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import top.nortador.nw.app.R

class MarginDecoration4OrderGoods(context: Context) : RecyclerView.ItemDecoration() {
    private val margin: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.item_margin_4) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Goods rows inside an order: a small gap below each row.
        outRect.set(0, 0, 0, margin)
    }
}
