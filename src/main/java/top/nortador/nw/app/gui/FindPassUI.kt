/*
 * Runs the reset-password screen: the user requests an SMS code for a mobile number, then enters
 * the code and a new password twice. The send button checks the number and calls smsPresenter.send
 * with "sms_forget". The trailing lambda disables the button and starts the handler countdown,
 * which shares ts with it. submit() checks every field in turn and passes them to
 * presenter.forget, and onBaseSuccess closes the screen. Both presenters are built lazily on first
 * use, with this activity as their view.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.TextView
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.presenter.PasswordPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.PasswordPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView
import java.util.regex.Pattern

class FindPassUI : BaseUI(), BaseSuccessView {

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, FindPassUI::class.java))
        }
    }

    val presenter: PasswordPresenter by lazy { PasswordPresenterImpl(this) }

    val smsPresenter: VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }

    /**
     * Seconds left in the countdown, read by the send callback for the first label and decremented
     * by the handler; it is set back to 60 when it reaches zero, so each countdown starts fresh.
     */
    var ts = 60

    // Counts the resend button down once per second, then re-enables it
    val handler: Handler = object :Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Pre-decrement: the callback shows "60秒", and the first tick one second later shows
            // "59秒"; at ts=1 the tick makes it 0 and takes the reset branch, about 60 seconds
            // after the send.
            if (--ts>0){
                findViewById<TextView>(R.id.btn_send).text="${ts}秒"
                sendEmptyMessageDelayed(0,1000)
            }else{
                ts = 60
                findViewById<TextView>(R.id.btn_send).isClickable=true
                findViewById<TextView>(R.id.btn_send).text="发送验证码"
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_find_pass)
        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            val mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            if (mobile.isEmpty()) {
                NwApplication.showToast("手机号不能为空")
                return@setOnClickListener
            }
            // Pattern.matches must match the whole string: a 1 followed by exactly ten digits, so
            // "12345678901" passes while a leading "+" or a twelfth digit fails.
            if (!Pattern.matches("1\\d{10}", mobile)) {
                NwApplication.showToast("手机号格式错误")
                return@setOnClickListener
            }
            // The button is disabled only when the presenter calls this lambda, so it stays
            // clickable until then.
            smsPresenter.send(mobile,"sms_forget"){
                findViewById<TextView>(R.id.btn_send).isClickable=false
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                findViewById<TextView>(R.id.btn_send).text="${ts}秒"
                // A second send that answers late restarts the one tick chain rather than adding one.
                handler.removeMessages(0)
                handler.sendEmptyMessageDelayed(0,1000)
            }
        }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            submit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so no countdown message runs on this activity's views after it is
        // destroyed.
        handler.removeMessages(0)
    }

    /**
     * Checks the fields in order (mobile, code, password, confirmation) and stops at the first
     * failure with one toast, so presenter.forget runs only when every field passes.
     */
    fun submit() {
        val mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
        if (mobile.isEmpty()) {
            NwApplication.showToast("手机号不能为空")
            return
        }
        if (!Pattern.matches("1\\d{10}", mobile)) {
            NwApplication.showToast("手机号格式错误")
            return
        }
        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (code.isEmpty()) {
            NwApplication.showToast("验证码不能为空")
            return
        }
        val pass = findViewById<EditText>(R.id.et_pass).text.toString()
        if (pass.isEmpty()) {
            NwApplication.showToast("登陆密码不能为空")
            return
        }
        // Only length is checked: "1234567" is rejected and "12345678" is accepted.
        if (pass.length < 8) {
            NwApplication.showToast("登陆密码长度至少8位")
            return
        }
        val pass2 = findViewById<EditText>(R.id.et_pass2).text.toString()
        if (pass2.isEmpty()) {
            NwApplication.showToast("确认密码不能为空")
            return
        }
        if (pass2 != pass) {
            NwApplication.showToast("两次输入的密码不一致")
            return
        }

        presenter.forget(mobile, pass, code)
    }

    /**
     * Called back through BaseSuccessView after the reset goes through, closing this screen.
     */
    override fun onBaseSuccess() {
        finish()
    }
}
