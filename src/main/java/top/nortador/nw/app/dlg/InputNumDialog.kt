/*
 * Lets the user choose a whole-number quantity by typing it or using plus and minus buttons, then
 * returns it as a string to an InputCompleteListener. The caller opens it with show(total), which
 * sizes the window, fills in the number and selects it. Plus and minus step the value between 0
 * and max. OK closes the dialog before calling the listener, and every button first rejects an
 * empty field with a toast.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R

class InputNumDialog(context: Context, val listener: InputCompleteListener) : Dialog(context, R.style.Theme_Dialog_GM) {

    /**
     * This bound applies only to the plus button. Typed values and the prefilled total are not
     * clamped to it.
     */
    var max = 999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_input_num)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.btn_add).setOnClickListener {

            if(findViewById<EditText>(R.id.number).text.isEmpty()) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }

            // toInt() throws NumberFormatException for text that is not a valid Int, such as a
            // number beyond the Int range.
            val current: Int = findViewById<EditText>(R.id.number).text.toString().toInt()
            // With max at 999, 998 steps to 999 and 999 stays 999.
            if(current < max) {
                findViewById<EditText>(R.id.number).setText((current + 1).toString())
            }

        }

        findViewById<TextView>(R.id.btn_sub).setOnClickListener {

            if(findViewById<EditText>(R.id.number).text.isEmpty()) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }

            val current: Int = findViewById<EditText>(R.id.number).text.toString().toInt()
            // The value stops at zero: 1 becomes 0 and 0 stays 0.
            if(current > 0) {
                findViewById<EditText>(R.id.number).setText((current - 1).toString())
            }

        }

        findViewById<TextView>(R.id.btn_ok).setOnClickListener {

            if(findViewById<EditText>(R.id.number).text.isEmpty()) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }

            // The dialog is cancelled before the listener runs, so the callback finds it already
            // closed. The field can still be read afterward because the views remain alive.
            cancel()
            listener.onInputNumCallback(findViewById<EditText>(R.id.number).text.toString())
        }

    }


    interface InputCompleteListener {
        /**
         * 数量输入回调
         * @param num 数量
         */
        fun onInputNumCallback(num: String)
    }


    /**
     * Use this instead of plain show(). total becomes the starting value and is selected, so
     * typing replaces it.
     */
    fun show(total: Int) {
        super.show()

        val dialogWindow: Window = window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.CENTER

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
        findViewById<EditText>(R.id.number).setText(total.toString())
        findViewById<EditText>(R.id.number).selectAll()

    }
}
