/*
 * Resets the payment password. The send button asks VerityCodePresenter for an SMS code and, once
 * its callback runs, locks itself for a countdown driven by the handler. The ts field and the
 * handler share that countdown state, and onDestroy drops any pending ticks. The submit button
 * validates the form and passes it to PasswordPresenter.forgetPayPassword, and the screen closes
 * on success.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.TextView
import java.util.UUID
import java.util.regex.Pattern
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.presenter.PasswordPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.PasswordPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class FindPayPassUI : BaseUI(), BaseSuccessView {

    companion object {

        fun navToThis(context: Context) {

            context.startActivity(Intent(context, FindPayPassUI::class.java))
        }
    }

    /**
     * Both presenters are created lazily on first use, each given this activity as its view.
     */
    val presenter: PasswordPresenter by lazy {
        PasswordPresenterImpl(this)
    }
    val smsPresenter: VerityCodePresenter by lazy {
        VerityCodePresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_find_paypwd)
        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            //生成32位UUID
            val uuid = UUID.randomUUID().toString().replace("-", "")
            // The trailing lambda disables the button, switches it to the disabled background and
            // shows the starting count, for example "60秒", then schedules the first tick one
            // second later.
            smsPresenter.send2(uuid, "sms_forget_paypwd") {
                findViewById<TextView>(R.id.btn_send).apply {
                    isClickable = false
                }
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                findViewById<TextView>(R.id.btn_send).apply {
                    text = "${ts}秒"
                }
                handler.sendEmptyMessageDelayed(0, 1000)
            }
        }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            submit()
        }
    }

    /**
     * Seconds left in the countdown; it holds 60 whenever no countdown is running, because the
     * handler resets it to 60 when a countdown ends.
     */
    var ts = 60
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * each tick updates views on that thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Decrements before testing, so starting from 60 the label reads 59 down to 1, and the
            // tick that reaches zero restores the button.
            if (--ts > 0) {
                findViewById<TextView>(R.id.btn_send).apply {
                    text = "${ts}秒"
                }
                sendEmptyMessageDelayed(0, 1000)
            } else {
                // countdown finished: reset for the next send
                ts = 60
                findViewById<TextView>(R.id.btn_send).apply {
                    isClickable = true
                    text = "发送验证码"
                }
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued ticks so none fires after the activity is destroyed.
        handler.removeMessages(0)
    }

    /**
     * Validates the fields in screen order and stops at the first failure with a toast. The code
     * is only checked for being non-empty, while the new password must be exactly six digits and
     * must equal its confirmation.
     */
    fun submit() {

        val name = findViewById<EditText>(R.id.et_name).text.toString()
        if (name.isEmpty()) {
            NwApplication.showToast("姓名不能为空")
            return
        }
        if (name.length < 2) {
            NwApplication.showToast("姓名长度至少2位")
            return
        }
        val card = findViewById<EditText>(R.id.et_idcard).text.toString()
        if (card.isEmpty()) {
            NwApplication.showToast("身份证号不能为空")
            return
        }
        if (card.length < 15) {
            NwApplication.showToast("身份证号错误")
            return
        }
        val vcode = findViewById<EditText>(R.id.et_code).text.toString()
        if (vcode.isEmpty()) {
            NwApplication.showToast("验证码不能为空")
            return
        }
        val password = findViewById<EditText>(R.id.et_pass).text.toString()
        if (password.isEmpty()) {
            NwApplication.showToast("新密码不能为空")
            return
        }
        val pwdPattern = Pattern.compile("\\d{6}")
        val pwdMatch = pwdPattern.matcher(password)
        if (!pwdMatch.matches()) {
            NwApplication.showToast("密码为6位数字")
            return
        }
        val password2 = findViewById<EditText>(R.id.et_pass2).text.toString()
        if (password2.isEmpty()) {
            NwApplication.showToast("确认密码不能为空")
            return
        }
        if (password2 != password) {
            NwApplication.showToast("两次输入的密码不一致")
            return
        }
        presenter.forgetPayPassword(name, card, password, vcode)
    }

    /**
     * Closes the screen without changing any cached data.
     */
    override fun onBaseSuccess() {
        finish()
    }
}
