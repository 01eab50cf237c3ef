/*
 * Leaves an item_margin_4 gap to the right of every item without checking position, so the last
 * item carries the gap too. The size is resolved once, on first use.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import top.nortador.nw.app.R

class MarginDecoration4HOrderGoods(context: Context) : RecyclerView.ItemDecoration() {
    private val margin: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.item_margin_4) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Horizontal thumbnails: a small gap right of each item.
        outRect.set(0, 0, margin, 0)
    }
}
