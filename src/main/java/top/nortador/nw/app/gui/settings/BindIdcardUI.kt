/*
 * Collects a name, an ID card number and a six-digit password, checks them locally and hands them
 * to IdCardPresenter.auth. When the presenter reports success, it marks the cached Account as
 * certified and closes the screen.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import java.util.regex.Pattern
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.IdCardPresenter
import top.nortador.nw.app.presenter.impl.IdCardPresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class BindIdcardUI : BaseUI(), BaseSuccessView {

    companion object {
        fun navToThis(context: Context) {

            context.startActivity(Intent(context, BindIdcardUI::class.java))
        }
    }

    /**
     * Created on first use, with this activity as the view that receives onBaseSuccess.
     */
    val presenter: IdCardPresenter by lazy {
        IdCardPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_bind_idcard)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            submit()
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast, so auth runs
     * only after every check passes.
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
        // Only the length is checked, so any text of 15 or more characters passes.
        if (card.length < 15) {
            NwApplication.showToast("身份证号错误")
            return
        }
        val password = findViewById<EditText>(R.id.et_pass).text.toString()
        if (password.isEmpty()) {
            NwApplication.showToast("密码不能为空")
            return
        }
        // matches() needs the whole input to be digits, so "123456" passes while "12345" and
        // "1234567" fail.
        val pwdPattern = Pattern.compile("\\d{6}")
        val pwdMatch = pwdPattern.matcher(password)
        if (!pwdMatch.matches()) {
            NwApplication.showToast("密码为6位数字")
            return
        }
        presenter.auth(name, card, password)
    }

    override fun onBaseSuccess() {

        // Updates the Account cached in Hawk under "U.Info" so later reads see the certified flag;
        // if nothing is cached, the screen just closes.
        val userInfo = Hawk.get<Account>("U.Info")
        if (userInfo != null) {
            userInfo.isidcardcert = 1
            Hawk.put("U.Info", userInfo)
        }
        finish()
    }
}
