/*
 * Handles the login screen: it checks the phone and password fields, passes them to
 * LoginPresenterImpl and answers through the LoginView callback. On loginSuccess it binds the
 * account id and a VIP tag to the Alibaba cloud push service. It then either returns to the screen
 * that opened it or opens MainUI, depending on the isLogin extra. navToLoginOnly sets that extra,
 * and navToThisUI leaves it unset. Pressing back posts an RxBus event before the screen closes.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.OldUserDialog
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.LoginPresenter
import top.nortador.nw.app.presenter.impl.LoginPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.LoginView

class LoginUI : BaseUI(), LoginView {
    companion object{
        fun navToThisUI(context: Context){
            context.startActivity(Intent(context,LoginUI::class.java))
        }
        fun navToLoginOnly(context: Context){
            context.startActivity(Intent(context,LoginUI::class.java).putExtra("isLogin",true))
        }
    }
    /**
     * Being lazy, the presenter is built on the first login, after the activity exists, and gets
     * this as the LoginView for its callbacks.
     */
    val presenter: LoginPresenter by lazy { LoginPresenterImpl(this)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_login)
        findViewById<TextView>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_login).setOnClickListener { login() }
        findViewById<TextView>(R.id.btn_forget).setOnClickListener { FindPassUI.navToThis(this) }
        findViewById<TextView>(R.id.btn_reg).setOnClickListener { RegUI.navToThisUI(this) }
        findViewById<TextView>(R.id.btn_old).setOnClickListener { OldUserDialog(this).show() }
    }

    fun login() {
        val userName = findViewById<EditText>(R.id.et_mobile).text.toString()
        val pass = findViewById<EditText>(R.id.et_password).text.toString()
        // The checks run in order, so with both fields empty only the phone message shows, and the
        // presenter is called only when both fields are non-empty.
        if(userName.isEmpty()){ NwApplication.showToast("手机号不能为空");return }
        if(pass.isEmpty()){ NwApplication.showToast("登录密码不能为空");return }
        presenter.login(userName,pass)
    }

    override fun loginSuccess(account: Account) {
        val pushService = PushServiceFactory.getCloudPushService()
        // The push binding uses the account id as a string, so an id of 42 binds "42".
        pushService.bindAccount(account.id.toString(),object :CommonCallback{
            override fun onSuccess(response: String?) {

            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {

            }

        })
        var vipTag = ""
        // An isagent of 1 gives "VIP1", and any other value, such as 0 or 2, gives "VIP0".
        if(account.isagent==1) vipTag="VIP1" else vipTag="VIP0"
        // The tag is bound under the same id string as the account binding above.
        pushService.bindTag(3, arrayOf(vipTag),account.id.toString(),object :CommonCallback{
            override fun onSuccess(response: String?) {

            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {

            }
        })
        // Only navToLoginOnly sets isLogin, so the default false sends a plain launch to MainUI.
        if(intent.getBooleanExtra("isLogin",false)){
            // Posts "HOME.CART" so subscribers can react to the login before this screen closes.
            RxBus.get().post("HOME.CART",true)
            finish()
        } else {
            startActivity(Intent(this,MainUI::class.java))
            finish()
        }
    }

    /**
     * The layout's back view also calls this, so both routes post "FINSH.STATE" before finishing.
     */
    override fun onBackPressed() {
        RxBus.get().post("FINSH.STATE",true)
        finish()
    }
}
