/*
 * Collects a verification code from a custom on-screen number pad and hands it to an
 * InputCompleteListener. Key taps arrive through click() and delete(), which rebuild the text of
 * et_code. The send button asks the listener to send a code, and the OK button passes on the
 * current text without closing the dialog. show() docks the window full-width at the bottom and
 * clears the code each time it appears.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import gmail.refinewang.view.CustomerKeyboard
import top.nortador.nw.app.R

class InputCodeDialog(context: Context, val listener: InputCompleteListener) : Dialog(context, R.style.Theme_Dialog_GM),
        CustomerKeyboard.CustomerKeyboardClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_input_code)

        // Registering this dialog routes pad presses to click() and delete() below.
        findViewById<CustomerKeyboard>(R.id.keyboard).setOnCustomerKeyboardClickListener(this)

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            listener.onDoSend()
        }

        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            // The text is passed as it is, even when empty, so any length check is up to the
            // listener.
            listener.onInputCodeCallback(findViewById<TextView>(R.id.et_code).text.toString())
        }

    }


    interface InputCompleteListener {
        /**
         * 发送按钮点击回调
         */
        fun onDoSend()

        /**
         * 验证码输入回调
         * @param code 验证码
         */
        fun onInputCodeCallback(code: String)
    }

    override fun delete() {

        // Blank text is skipped, so delete on an empty field does nothing. Otherwise the last
        // character is dropped, so "1234" becomes "123".
        if(!findViewById<TextView>(R.id.et_code).text.isNullOrBlank()) {
            findViewById<TextView>(R.id.et_code).text = findViewById<TextView>(R.id.et_code).text.subSequence(0,
                    findViewById<TextView>(R.id.et_code).text.length - 1).toString()
        }
    }

    override fun click(number: String) {
        // Digits are appended with no length limit, so "12" followed by "3" gives "123".
        findViewById<TextView>(R.id.et_code).text = "${findViewById<TextView>(R.id.et_code).text}$number"
    }

    override fun show() {
        super.show()

        val dialogWindow: Window = window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
        // Clearing after super.show() means a reopened dialog starts empty, even though the same
        // views are reused.
        findViewById<TextView>(R.id.et_code).text = ""
    }
}
