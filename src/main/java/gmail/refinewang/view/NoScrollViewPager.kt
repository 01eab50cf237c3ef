/*
 * Neither intercepts nor consumes touches, so child views still receive their own touches while no
 * swipe can change the page.
 */
package gmail.refinewang.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/** ViewPager that ignores swipes; pages change only through setCurrentItem. */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
