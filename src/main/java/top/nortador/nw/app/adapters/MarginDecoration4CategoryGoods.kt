/*
 * Spaces category goods rows vertically only with item_margin_12. No row gets a side inset, every
 * row gets the margin below, and only the first row also gets it above.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import top.nortador.nw.app.R

class MarginDecoration4CategoryGoods(context: Context) : RecyclerView.ItemDecoration() {
    private val margin: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.item_margin_12) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) both take the first branch.
        if (position < 1) {
            outRect.set(0, margin, 0, margin)
        } else {
            outRect.set(0, 0, 0, margin)
        }
    }
}
