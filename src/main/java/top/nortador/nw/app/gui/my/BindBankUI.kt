/*
 * Screen that binds a bank card to the account cached in Hawk under "U.Info". If no account is
 * cached, it closes at once. Otherwise it shows the real name and, on confirm, passes a non-blank
 * card number to the bank presenter; success returns RESULT_OK to the caller.
 */
package top.nortador.nw.app.gui.my

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.orhanobut.hawk.Hawk

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.BankPresenter
import top.nortador.nw.app.presenter.impl.BankPresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

class BindBankUI : BaseUI(), BaseSuccessView {

    private val myBankInfoPresenter: BankPresenter by lazy {
        BankPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_bind_bank)
        // The return leaves onCreate, so no confirm listener is attached once finish has been
        // called.
        val account = Hawk.get<Account>("U.Info") ?: run {
            finish()
            return
        }
        findViewById<TextView>(R.id.et_name).setText(account.realname)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            val cardNo = findViewById<EditText>(R.id.et_idcard).text.toString()
            // isBlank rejects empty and whitespace-only input, but a valid number is passed on
            // untrimmed.
            if (cardNo.isBlank()) {
                NwApplication.showToast("卡号不能为空")
            } else {
                myBankInfoPresenter.addBank(cardNo)
            }
        }
    }

    override fun onBaseSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
