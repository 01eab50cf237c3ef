/*
 * Reports every scroll change to an optional listener after ScrollView has handled it, passing
 * itself along with the new and old offsets.
 */
package gmail.refinewang.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** ScrollView that reports its scroll position to a ScrollViewListener. */
class RecyclerViewScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var scrollViewListener: ScrollViewListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // With no listener the report is skipped; setting the listener to null detaches it.
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }

    interface ScrollViewListener {
        fun onScrollChanged(scrollView: RecyclerViewScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }
}
