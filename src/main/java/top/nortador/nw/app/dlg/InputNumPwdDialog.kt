/*
 * Takes a six-digit payment password from a custom number pad in a dialog docked full-width at the
 * bottom. Pad taps reach click() and delete(), which edit the PasswordEditText. Once six
 * characters are present, the dialog cancels itself and passes the text to the listener. The
 * forget link closes the dialog and opens FindPayPassUI, and show() empties the field every time
 * the dialog appears.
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
import gmail.refinewang.view.PasswordEditText
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.settings.FindPayPassUI

/**
 * 输入支付密码
 */
class InputNumPwdDialog(context: Context, val listener: InputCompleteListener) : Dialog(context, R.style.Theme_Dialog_GM),
    CustomerKeyboard.CustomerKeyboardClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_input_password)

        findViewById<CustomerKeyboard>(R.id.keyboard).setOnCustomerKeyboardClickListener(this)

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.btn_forget).setOnClickListener {
            cancel()
            // The dialog is cancelled first, so the new screen opens with no dialog left on top of
            // it.
            FindPayPassUI.navToThis(context)
        }

    }


    interface InputCompleteListener {
        /**
         * 密码输入回调
         * @param pwd 密码
         */
        fun onInputPwdCallback(pwd: String)
    }

    override fun delete() {
        findViewById<PasswordEditText>(R.id.password).deleteLastPassword()
    }

    override fun click(number: String?) {
        findViewById<PasswordEditText>(R.id.password).addpassword(number)
        // The length is checked after every digit, so the sixth key submits at once with no OK
        // button. For example, after "12345", tapping "6" sends "123456".
        if(findViewById<PasswordEditText>(R.id.password).text.toString().length == 6) {
            // Cancelling first means the dialog is already closed by the time the listener acts on
            // the password.
            cancel()
            listener.onInputPwdCallback(findViewById<PasswordEditText>(R.id.password).text.toString())
        }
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
        // Without this reset, a reopened dialog would still hold the previous digits.
        findViewById<PasswordEditText>(R.id.password).setText("")
    }
}
