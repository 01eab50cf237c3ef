/*
 * Runs a three-step sign-up screen: invite code, then phone number, then name, password and SMS
 * code, with step choosing which panels show. The confirm button checks the current step's input
 * and moves forward, while back moves one step backward or closes the screen at step 0. The send
 * button asks smsPresenter for a code and, in its callback, starts a Handler countdown that blocks
 * resending. At the last step, reg hands every field to presenter, and onBaseSuccess closes the
 * screen.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.ui_reg.*
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.presenter.RegPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.RegPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class RegUI : BaseUI(), BaseSuccessView {

    /**
     * Selects the branch in both onBackPressed and the confirm listener, so every transition must
     * set it along with the panel visibility.
     */
    var step = 0; //0-2
    /**
     * Seconds left before resend is allowed again.
     */
    var ts = 60;
    // Counts the resend button down once per second
    val handler = object : Handler() {
        // Starting at 60, the first tick shows "59秒" and schedules the next one. On the tick where
        // ts reaches 0, it resets to 60 and re-enables the button instead of rescheduling.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            ts--;
            if (ts > 0) {
                btn_send.text = "${ts}秒"
                sendEmptyMessageDelayed(0,1000)
            }else{
                ts = 60;
                btn_send.isClickable = true;
                btn_send.setBackgroundResource(R.drawable.bg_btn_big_red);
            }
        }
    }
    /**
     * Lazy, so each presenter is built on first use with this screen as its view.
     */
    val smsPresenter: VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }
    val presenter : RegPresenter by lazy { RegPresenterImpl(this) }

    /**
     * Starts true. While it is false, the confirm button does nothing but show a toast.
     */
    var is_agree : Boolean = true;

    override fun onBackPressed() {
        when(step){
            0->finish()
            // Returns to the invite-code panel and greys the step-2 indicator again.
            1->{
                ll_step_1.visibility = View.VISIBLE;
                ll_step_2.visibility = View.GONE;
                ll_step_3.visibility = View.GONE;
                title_template.setTitleText("邀请码")
                step_2_num.isEnabled = false;
                step_2_tv.setTextColor(0xFFB5B5B5.toInt())
                btn_ok.text = "下一步"
                step = 0;
            }
            // Unlocks the invite and phone fields that moving forward to step 2 disabled, so they
            // can be edited again.
            2->{
                ll_step_1.visibility = View.GONE;
                ll_step_2.visibility = View.VISIBLE;
                ll_step_3.visibility = View.GONE;
                title_template.setTitleText("手机号")
                step_3_num.isEnabled = false;
                step_3_tv.setTextColor(0xFFB5B5B5.toInt())
                btn_ok.text = "下一步"
                et_ivcode.isEnabled = true;
                et_mobile.isEnabled = true;
                step = 1;
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_reg)

        btn_send.setOnClickListener {
            val mobile = et_mobile.text.toString()
            if (mobile.isEmpty()) {
                NwApplication.showToast("手机号不能为空")
                return@setOnClickListener;
            }
            // Pattern.matches needs the whole string to match: "1" plus exactly ten digits. For
            // example, "13800000000" passes and the ten-digit "1380000000" fails.
            if (!Pattern.matches("1\\d{10}", mobile)) {
                NwApplication.showToast("手机号格式错误")
                return@setOnClickListener;
            }
            // The button is locked and the countdown started only when the presenter runs this
            // callback.
            smsPresenter.send(mobile,"sms_reg"){
                btn_send.isClickable = false;
                btn_send.setBackgroundResource(R.drawable.bg_btn_big_red_disable);
                btn_send.text = "${ts}秒"
                handler.sendEmptyMessageDelayed(0,1000);
            }
        }
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        // Each tap flips the agreement flag and its icon, and opens the agreement page whichever
        // state results.
        btn_agree.setOnClickListener {
            if (is_agree){
                is_agree = false;
                btn_agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_check,0,0,0)
            }else{
                is_agree = true;
                btn_agree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_checked,0,0,0)
            }
            ServerUI.navToThisUI(this,title="用户协议",url = "https://cdn.app.example/server/reg_service.htm");
        }
        btn_ok.setOnClickListener {
            if (!is_agree){
                NwApplication.showToast("请同意示例代理注册协议")
                return@setOnClickListener;
            }
            when(step){
                0->{
                    val ivcode = et_ivcode.text.toString()
                    if (ivcode.isEmpty()) {
                        NwApplication.showToast("邀请码不能为空")
                        return@setOnClickListener;
                    }
                    // The whole input must be exactly six word characters (letters, digits or
                    // underscore).
                    if (!Pattern.matches("\\w{6}", ivcode)) {
                        NwApplication.showToast("邀请码格式错误")
                        return@setOnClickListener;
                    }
                    ll_step_1.visibility = View.GONE;
                    ll_step_2.visibility = View.VISIBLE;
                    ll_step_3.visibility = View.GONE;
                    title_template.setTitleText("手机号")
                    step_2_num.isEnabled = true;
                    step_2_tv.setTextColor(0xFF444444.toInt())
                    btn_ok.text = "下一步"
                    step = 1;
                }
                1->{
                    val mobile = et_mobile.text.toString()
                    if (mobile.isEmpty()) {
                        NwApplication.showToast("手机号不能为空")
                        return@setOnClickListener;
                    }
                    if (!Pattern.matches("1\\d{10}", mobile)) {
                        NwApplication.showToast("手机号格式错误")
                        return@setOnClickListener;
                    }
                    // The last step keeps all three panels visible, with earlier inputs shown but
                    // disabled so they match what will be submitted.
                    ll_step_1.visibility = View.VISIBLE;
                    ll_step_2.visibility = View.VISIBLE;
                    ll_step_3.visibility = View.VISIBLE;
                    title_template.setTitleText("完成注册")
                    et_ivcode.isEnabled = false;
                    et_mobile.isEnabled = false;
                    step_3_num.isEnabled = true;
                    step_3_tv.setTextColor(0xFF444444.toInt())
                    btn_ok.text = "提交"
                    step = 2;
                }
                // Step stays at 2. If a check in reg fails, the user can correct the field and
                // press again.
                2->{
                    reg();
                }
            }

        }
    }

    /**
     * Checks run in order: name, then password present, then password length, then code. The first
     * failure shows a toast and returns without submitting. Invite code and phone come from the
     * fields that were checked in earlier steps.
     */
    fun reg() {
        val realname = et_realname.text.toString()
        if (realname.isEmpty()){
            NwApplication.showToast("真实密码不能为空")
            return;
        }
        val pass = et_pass.text.toString()
        if (pass.isEmpty()){
            NwApplication.showToast("登陆密码不能为空")
            return;
        }
        // The check counts characters, so "abc12345" (8) passes and "abc1234" (7) fails.
        if (pass.length < 8){
            NwApplication.showToast("登陆密码长度至少8位")
            return;
        }
        val code = et_code.text.toString()
        if (code.isEmpty()){
            NwApplication.showToast("验证码不能为空")
            return;
        }
        val ivcode = et_ivcode.text.toString()
        val mobile = et_mobile.text.toString()
        presenter.reg(mobile,pass,code,ivcode,realname)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so the handler does not update the button after the
        // screen is destroyed.
        handler.removeMessages(0);
    }

    /**
     * The success callback from BaseSuccessView. Finishing returns to the screen that opened this
     * one.
     */
    override fun onBaseSuccess() {
        finish();
    }

    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, RegUI::class.java))
        }
    }
}
