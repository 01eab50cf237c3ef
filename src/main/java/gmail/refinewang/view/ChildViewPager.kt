/*
 * A ViewPager that takes the touch stream from its parent and reports taps. onTouchEvent records
 * the down point and asks the parent not to intercept on down and move. On release within 10 px of
 * the down point, it calls both tap listeners. setCanTouch gates both interception and paging.
 */
package gmail.refinewang.view

import android.content.Context
import android.graphics.PointF
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class ChildViewPager : ViewPager {

    /**
     * When false, onInterceptTouchEvent lets child views keep the gesture and onTouchEvent returns
     * false.
     */
    private var bCanTouch = true
    internal var onSingleTouchListener: OnSingleTouchListener? = null
    internal var onSingleTouchListener2: OnSingleTouchListener2? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    fun setCanTouch(bCanTouch: Boolean) {
        this.bCanTouch = bCanTouch
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning true sends every event of the gesture, from the down on, to this pager's
        // onTouchEvent instead of its page views.
        return bCanTouch
    }

    /**
     * Down point and latest point of the gesture; only the ACTION_UP check compares them.
     */
    internal val downP = PointF()
    internal val curP = PointF()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        curP.x = event.x
        curP.y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            downP.x = event.x
            downP.y = event.y
            // 使得父控件不拦截
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            // 也使得父控件不拦截
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Tap test, needing under 10 px on both axes: a down at (100,200) and an up at
            // (105,195) give 5 and 5, so it counts as a tap and the event is not passed to super.
            if (Math.abs(downP.x - curP.x) < 10 && Math.abs(downP.y - curP.y) < 10) {
                onSingleTouch()
                return bCanTouch
            }
        }
        return bCanTouch && super.onTouchEvent(event)
    }

    /**
     * Calls whichever listeners are set, the first with no arguments and the second with this
     * pager.
     */
    private fun onSingleTouch() {
        if (onSingleTouchListener != null)
            onSingleTouchListener!!.onSingleTouch()
        if (onSingleTouchListener2 != null)
            onSingleTouchListener2!!.onSingleTouch(this)
    }

    interface OnSingleTouchListener {
        fun onSingleTouch()
    }

    interface OnSingleTouchListener2 {
        fun onSingleTouch(viewPager: ViewPager)
    }

    fun setOnSingleTouchListener(onSingleTouchListener: OnSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener
    }

    fun setOnSingleTouchListener2(onSingleTouchListener2: OnSingleTouchListener2) {
        this.onSingleTouchListener2 = onSingleTouchListener2
    }
}
