/*
 * Lets the user change the login password by entering the old password, requesting a verification
 * code, and then submitting the code with a new password typed twice. The send button validates
 * the old password and passes it to smsPresenter.send2 with the tag "sms_uppass". The block given
 * to send2 locks the button and starts a countdown that handler drives through the shared ts
 * field. submit checks every field and then calls presenter.updatePassword.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.TextView
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.presenter.PasswordPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.PasswordPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class UpPassUI : BaseUI(), BaseSuccessView {

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, UpPassUI::class.java))
        }
    }

    /**
     * Both presenters are created on first use, and each receives this activity as its view.
     */
    val presenter: PasswordPresenter by lazy { PasswordPresenterImpl(this) }

    val smsPresenter : VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }

    /**
     * Seconds left on the send button; it is reset to 60 on each send and lowered by one per
     * handler message.
     */
    var ts = 60

    // Counts the send button down once a second, then enables it again
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // ts is lowered before the check, so starting from 60 the first tick shows 59秒. The
            // sixtieth tick brings ts to 0 and restores the button.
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
        setContentView(R.layout.ui_up_pass)

        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            val oldPass = findViewById<EditText>(R.id.et_mobile).text.toString()
            // The old password is read from et_mobile, and the request goes out only if it has at
            // least 8 characters.
            if (oldPass.isEmpty()) return@setOnClickListener NwApplication.showToast("旧密码不能为空")
            if (oldPass.length < 8) return@setOnClickListener NwApplication.showToast("旧密码长度至少8位")

            smsPresenter.send2(oldPass,"sms_uppass") {
                // This runs only when send2 invokes it. It disables the button and shows 60秒, then
                // schedules the first tick one second later.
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
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the handler does not touch views after the activity is
        // destroyed.
        handler.removeMessages(0)
    }

    /**
     * Checks run top to bottom, and the first failure shows its toast and returns. updatePassword
     * runs only if the old and new passwords both have at least 8 characters, the code is
     * non-empty and the confirmation equals the new password.
     */
    fun submit() {
        val oldPass = findViewById<EditText>(R.id.et_mobile).text.toString()
        if (oldPass.isEmpty()) return NwApplication.showToast("旧密码不能为空")
        if (oldPass.length < 8) return NwApplication.showToast("旧密码长度至少8位")

        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (code.isEmpty()) return NwApplication.showToast("验证码不能为空")

        val pass = findViewById<EditText>(R.id.et_pass).text.toString()

        if (pass.isEmpty()) return NwApplication.showToast("登陆密码不能为空")
        if (pass.length < 8) return NwApplication.showToast("登陆密码长度至少8位")

        val pass2 = findViewById<EditText>(R.id.et_pass2).text.toString()
        if (pass2.isEmpty()) return NwApplication.showToast("确认密码不能为空")
        if (pass2 != pass) return NwApplication.showToast("两次输入的密码不一致")

        presenter.updatePassword(oldPass, pass, code)
    }

    /**
     * Closes the screen when the success callback arrives.
     */
    override fun onBaseSuccess() {
        this.finish()
    }

}
