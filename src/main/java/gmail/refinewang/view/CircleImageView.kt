/*
 * Clips ImageView's normal drawing to a centred circle that is rebuilt on every draw, so size
 * changes need no extra handling.
 */
package gmail.refinewang.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/** ImageView drawn inside the largest circle that fits its bounds. */
class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        // save and restore keep the clip from affecting anything drawn on this canvas afterwards.
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
