/*
 * Keeps the entry as ordinary EditText text but draws it itself. onDraw skips super, so only a
 * six-cell grid and one dot per character appear.
 */
package gmail.refinewang.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.EditText

/**
 * Six-cell password box. Digits come from addpassword/deleteLastPassword (the in-app keyboard), not
 * from the system keyboard, and each one is drawn as a dot in its cell.
 */
class PasswordEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isCursorVisible = false
        // Not focusable, so the system keyboard does not open for this view.
        setFocusable(false)
    }

    fun addpassword(number: String?) {
        // Null and any seventh or later digit are ignored.
        if (number != null && length() < 6) append(number)
    }

    fun deleteLastPassword() {
        if (length() > 0) text.delete(length() - 1, length())
    }

    override fun onDraw(canvas: Canvas) {
        val w = width / 6f
        val h = height.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = Color.LTGRAY
        canvas.drawRect(0f, 0f, width - 1f, h - 1f, paint)
        for (i in 1 until 6) canvas.drawLine(w * i, 0f, w * i, h, paint)
        paint.style = Paint.Style.FILL
        paint.color = currentTextColor
        // Dot i sits at the centre of cell i, with a radius of one eighth of the smaller cell
        // side; a 600x100 view gives 100px cells and 12.5px dots.
        for (i in 0 until length()) canvas.drawCircle(w * i + w / 2, h / 2, Math.min(w, h) / 8, paint)
    }
}
