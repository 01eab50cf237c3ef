/*
 * Lets the user change the payment password with a verification code, where both the old and new
 * passwords must be six digits. The send button checks the old password and passes it to
 * smsPresenter.send2 with the tag "sms_uppaypass". send2's block locks the button and starts the
 * countdown that handler runs on the shared ts field. submit validates every field and then calls
 * presenter.updatePayPassword, and btn_forget opens FindPayPassUI.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.TextView
import java.util.regex.Pattern
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.presenter.PasswordPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.PasswordPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class UpPayPassUI : BaseUI(), BaseSuccessView {

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, UpPayPassUI::class.java))
        }
    }

    val presenter: PasswordPresenter by lazy { PasswordPresenterImpl(this) }

    val smsPresenter : VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }

    /**
     * Countdown value; it is set to 60 when a code is sent and lowered by one per handler message.
     */
    var ts = 60

    // Counts the send button down once a second, then enables it again
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // The decrement comes first, so ticks show 59秒 down to 1秒. The sixtieth tick reaches 0
            // and makes the button clickable again with its red background.
            ts--
            if (ts>0){
                findViewById<TextView>(R.id.btn_send).text = "${ts}秒"
                sendEmptyMessageDelayed(0, 1000)
            }else{
                findViewById<TextView>(R.id.btn_send).isClickable = true
                findViewById<TextView>(R.id.btn_send).text = "发送验证码"
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_up_paypwd)

        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            val pass = findViewById<EditText>(R.id.et_mobile).text.toString()
            if (pass.isEmpty()) return@setOnClickListener NwApplication.showToast("旧密码不能为空")
            // Sending needs only at least 6 characters, while submit needs exactly six digits. For
            // example, 1234567 passes this check but fails in submit.
            if (pass.length < 6) return@setOnClickListener NwApplication.showToast("旧密码长度至少6位")

            smsPresenter.send2(pass,"sms_uppaypass") {
                // This runs only when send2 invokes it. It locks the button and schedules the
                // first tick one second later.
                ts = 60
                findViewById<TextView>(R.id.btn_send).isClickable = false
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                findViewById<TextView>(R.id.btn_send).text = "${ts}秒"
                handler.sendEmptyMessageDelayed(0, 1000)
            }
        }

        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            submit()
        }

        findViewById<TextView>(R.id.btn_forget).setOnClickListener {
            // Opens FindPayPassUI without checking any field.
            FindPayPassUI.navToThis(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending tick so no view update runs after the activity is destroyed.
        handler.removeMessages(0)
    }

    fun submit() {
        val oldPass = findViewById<EditText>(R.id.et_mobile).text.toString()
        if (oldPass.isEmpty()) return NwApplication.showToast("旧密码不能为空")
        // Pattern.matches requires the whole string to match, so \\d{6} accepts exactly six
        // digits: 123456 passes, while 12345 or 12345a fail.
        if (!Pattern.matches("\\d{6}", oldPass)) return NwApplication.showToast("旧密码为6位数字")

        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (code.isEmpty()) return NwApplication.showToast("验证码不能为空")

        val pass = findViewById<EditText>(R.id.et_pass).text.toString()

        if (pass.isEmpty()) return NwApplication.showToast("新密码不能为空")
        if (!Pattern.matches("\\d{6}", pass)) return NwApplication.showToast("密码为6位数字")

        val pass2 = findViewById<EditText>(R.id.et_pass2).text.toString()
        if (pass2.isEmpty()) return NwApplication.showToast("确认密码不能为空")
        // The confirmation must equal the new password exactly before updatePayPassword receives
        // the old password, the new password and the code.
        if (pass2 != pass) return NwApplication.showToast("两次输入的密码不一致")

        presenter.updatePayPassword(oldPass, pass, code)
    }

    override fun onBaseSuccess() {
        // Closes this screen on the success callback.
        this.finish()
    }

}
