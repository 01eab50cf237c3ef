/*
 * Spaces items with item_margin_4. Every item gets a top margin, and positions 1, 4, 7 and so on
 * (position % 3 == 1) also get left and right margins.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import top.nortador.nw.app.R

class MarginDecoration4Find1Img(context: Context) : RecyclerView.ItemDecoration() {
    private val margin: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.item_margin_4) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For position 4, 4 % 3 = 1, so the rect is (margin, margin, margin, 0). Position 3 gives
        // (0, margin, 0, 0).
        outRect.set(
                if (1 == position % 3) margin else 0,
                margin,
                if (1 == position % 3) margin else 0,
                0
        )
    }
}
