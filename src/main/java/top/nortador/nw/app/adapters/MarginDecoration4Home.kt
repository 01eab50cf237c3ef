/*
 * Spaces home items with item_margin_10. Every item gets a top margin, only even positions get a
 * right margin, and no item gets a left or bottom one.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import top.nortador.nw.app.R

class MarginDecoration4Home(context: Context) : RecyclerView.ItemDecoration() {
    private val margin: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.item_margin_10) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 2 gives (0, margin, margin, 0) and position 3 gives (0, margin, 0, 0).
        // NO_POSITION gives -1 % 2 = -1, so it gets no right margin.
        outRect.set(
                0,
                margin,
                if (position % 2 == 0) margin else 0,
                0
        )
    }
}
