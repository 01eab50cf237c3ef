/*
 * Drives the change-of-mobile screen through two SMS code requests and a final submission. The
 * first send button asks the SMS presenter for a code using an empty number and the
 * "sms_up_mobile" type. The second send button checks the new number and requests a code of the
 * "sms_change_mobile" type. Each request's lambda starts its own 60-second countdown, and each
 * countdown has its own counter and Handler. submit() then checks the number and both codes before
 * passing them to the update presenter, and onBaseSuccess closes the screen.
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
import top.nortador.nw.app.presenter.UpMobilePresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.UpMobilePresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

/**
 * 更换手机
 */
class UpMobileUI : BaseUI(), BaseSuccessView {
    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, UpMobileUI::class.java))
        }
    }

    val presenter: UpMobilePresenter by lazy { UpMobilePresenterImpl(this) }
    val smsPresenter: VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_up_mobile)
        findViewById<TextView>(R.id.btn_send).setOnClickListener {
            // The lambda disables the button and starts the countdown; the first tick is scheduled
            // one second later.
            smsPresenter.send2("", "sms_up_mobile") {
                ts = 60
                findViewById<TextView>(R.id.btn_send).isClickable = false
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                findViewById<TextView>(R.id.btn_send).text = "${ts}秒"
                handler.sendEmptyMessageDelayed(0, 1000)
            }
        }
        findViewById<TextView>(R.id.btn_send2).setOnClickListener {
            val mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
            if (mobile.isEmpty()) {
                NwApplication.showToast("手机号不能为空")
                return@setOnClickListener
            }
            val mobilePattern = "1\\d{10}"
            // Pattern.matches needs the whole string to match, which means 11 digits starting with
            // 1. For example, "12345678901" passes, while "1234567890" (10 digits) or
            // "22345678901" fail.
            if (!Pattern.matches(mobilePattern, mobile)) {
                NwApplication.showToast("手机号格式错误")
                return@setOnClickListener
            }
            smsPresenter.send(mobile, "sms_change_mobile") {
                ts2 = 60
                findViewById<TextView>(R.id.btn_send2).isClickable = false
                findViewById<TextView>(R.id.btn_send2).setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                findViewById<TextView>(R.id.btn_send2).text = "${ts2}秒"
                handler2.sendEmptyMessageDelayed(0, 1000)
            }
        }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener { submit() }
    }

    /**
     * This counter belongs to the first send button and is reset to 60 each time a code is sent.
     */
    var ts = 60
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so its view updates are allowed.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Each tick lowers the counter and reschedules itself while the counter is above zero.
            // Starting from 60, the label shows 59 after one second, and after 60 ticks the button
            // is enabled again with its normal background.
            ts--
            if (ts > 0) {
                findViewById<TextView>(R.id.btn_send).text = "${ts}秒"
                sendEmptyMessageDelayed(0, 1000)
            } else {
                findViewById<TextView>(R.id.btn_send).isClickable = true
                findViewById<TextView>(R.id.btn_send).text = "发送验证码"
                findViewById<TextView>(R.id.btn_send).setBackgroundResource(R.drawable.bg_btn_big_red)
            }
        }
    }

    /**
     * This counter and handler2 mirror ts and handler, but drive btn_send2 on their own.
     */
    var ts2 = 60
    val handler2 = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            ts2--
            if (ts2 > 0) {
                findViewById<TextView>(R.id.btn_send2).text = "${ts2}秒"
                sendEmptyMessageDelayed(0, 1000)
            } else {
                findViewById<TextView>(R.id.btn_send2).isClickable = true
                findViewById<TextView>(R.id.btn_send2).text = "发送验证码"
                findViewById<TextView>(R.id.btn_send2).setBackgroundResource(R.drawable.bg_btn_big_red)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending tick messages are removed so that no countdown touches the views after the
        // activity is destroyed.
        handler.removeMessages(0)
        handler2.removeMessages(0)
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The number is checked again
     * here because it may have been edited after the second code was sent.
     */
    fun submit() {
        // 手机号不能为空，手机号格式错误，旧手机号码验证码不能为空，新手机号码验证码不能为空
        val mobile = findViewById<EditText>(R.id.et_mobile).text.toString()
        if (mobile.isEmpty()) {
            NwApplication.showToast("手机号不能为空")
            return
        }
        val mobilePattern = "1\\d{10}"
        if (!Pattern.matches(mobilePattern, mobile)) {
            NwApplication.showToast("手机号格式错误")
            return
        }
        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (code.isEmpty()) {
            NwApplication.showToast("旧手机号码短信验证码不能为空")
            return
        }
        val code2 = findViewById<EditText>(R.id.et_code2).text.toString()
        if (code2.isEmpty()) {
            NwApplication.showToast("新手机号码短信验证码不能为空")
            return
        }
        // Arguments are passed as old-number code, new number, then new-number code.
        presenter.update(code, mobile, code2)
    }

    /**
     * Invoked through BaseSuccessView; closes the screen.
     */
    override fun onBaseSuccess() {
        finish()
    }
}
