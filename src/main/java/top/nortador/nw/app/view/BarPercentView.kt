/*
 * Draws a grey full-width track and then, over it, a coloured bar whose width follows the percent
 * last set.
 */
package top.nortador.nw.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import top.nortador.nw.app.R

/** Horizontal rounded bar filled to a fraction (0..1) in colorPrimary. */
class BarPercentView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var percent = 0f

    fun setProgressPercent(percent: Float) {
        // Out-of-range input is clamped: 1.4 draws a full bar and -0.2 an empty one.
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A radius of half the height gives fully round ends.
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = 0xFFE5E5E5.toInt()
        canvas.drawRoundRect(rect, r, r, paint)
        // Same rect with only the right edge moved: a width of 200 at 0.25 fills 50 px.
        rect.right = width * percent
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawRoundRect(rect, r, r, paint)
    }
}
