/*
 * Lets the user withdraw the account balance, and picks the payout route by amount: up to 20000
 * goes to WeChat, 20001 or more to a bank card. onCreate loads the balance and the WeChat binding,
 * then wires the listeners. btn_all and afterTextChanged share the same relabel-and-enable logic,
 * and bankInfoInit makes the bank lookup run at most once between them. Confirming opens a
 * password dialog: small amounts submit at once, while large ones first send an SMS code and
 * submit from the code dialog. The isBindWx and isBindBank flags change only inside presenter
 * callbacks.
 */
package top.nortador.nw.app.gui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

import kotlinx.android.synthetic.main.ui_cash_apply.*

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.InputCodeDialog
import top.nortador.nw.app.dlg.InputNumPwdDialog
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.AccountBankInfo
import top.nortador.nw.app.presenter.BankPresenter
import top.nortador.nw.app.presenter.CashApplyPresenter
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.presenter.impl.BankPresenterImpl
import top.nortador.nw.app.presenter.impl.CashApplyPresenterImpl
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.presenter.impl.VerityCodePresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.BaseSuccessView

class CashApplyUI : BaseUI(), TextWatcher, BaseSuccessView, InputNumPwdDialog.InputCompleteListener, InputCodeDialog.InputCompleteListener {

    /**
     * Set when the first bank lookup starts, so btn_all and afterTextChanged never request it
     * twice; onActivityResult looks the card up regardless of this flag.
     */
    var bankInfoInit = false
    /**
     * Becomes true only in a findBank callback; btn_ok refuses amounts above 20000 until then.
     */
    var isBindBank = false
    var isBindWx = false
    private lateinit var msgApi: IWXAPI
    /**
     * Display label built as 微信(nick); stays null until findInfo or bindWx reports a bound
     * account.
     */
    var wxNick: String? = null

    internal val myInfoPresenter: MyInfoPresenterImpl by lazy { MyInfoPresenterImpl(this) }
    private val verityCodePresenter: VerityCodePresenter by lazy { VerityCodePresenterImpl(this) }
    private val cashApplyPresenter: CashApplyPresenter by lazy { CashApplyPresenterImpl(this) }
    internal val myBankInfoPresenter: BankPresenter by lazy { BankPresenterImpl(this) }
    /**
     * Bus stream under the key WX.Auth.Code; onDestroy must pass this same instance to unregister.
     */
    val wxAuthCode: Observable<String> by lazy { RxBus.get().register("WX.Auth.Code", String::class.java) }
    private val pwdDlg: InputNumPwdDialog by lazy { InputNumPwdDialog(this, this) }
    private val codeDlg: InputCodeDialog by lazy { InputCodeDialog(this, this) }

    /**
     * Zero until findInfo returns, which keeps btn_ok disabled because enabling requires a
     * positive balance.
     */
    var balance: BigDecimal = BigDecimal.ZERO
    var bankInfo: AccountBankInfo = AccountBankInfo()
    /**
     * Payment password kept between the password dialog and the SMS code step; being lateinit,
     * onDoSend and onInputCodeCallback depend on onInputPwdCallback having set it for a large
     * amount.
     */
    lateinit var paypwd: String

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, CashApplyUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_cash_apply)
        // On failure the screen shows a toast and closes itself.
        myInfoPresenter.findInfo({
            balance = it.balance
            // A blank wxappopenid is treated as WeChat not bound, so the arrival-time label is
            // hidden.
            if (it.wxappopenid.isNullOrBlank()) {
                isBindWx = false
                lbl_cash_time.visibility = View.GONE
                lbl_bank.text = "您还未绑定微信，点击绑定"
            } else {
                isBindWx = true
                wxNick = "微信(" + it.wxappnick + ")"
                lbl_bank.text = wxNick
                lbl_cash_time.visibility = View.VISIBLE
                lbl_cash_time.text = "1天内到账"
            }
            lbl_balance.text = String.format(Locale.CHINA, "可用余额 %1\$s元", it.balance)
        }, {
            NwApplication.showToast("登录已失效")
            finish()
        })

        wxAuthCode.subscribe {
            // The bus message is split on commas and only its second field goes to bindWx; on
            // success the label switches to the nick with a one-day arrival time.
            myInfoPresenter.bindWx(it.split(",")[1], {
                isBindWx = true
                wxNick = "微信(" + it.wxappnick + ")"
                lbl_bank.text = wxNick
                lbl_cash_time.visibility = View.VISIBLE
                lbl_cash_time.text = "1天内到账"
            })
        }

        // Registration must happen here, before ll_way can send an authorization request through
        // msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("WECHAT_APP_ID")

        btn_all.setOnClickListener {
            // Rounds down to whole units because the rest of the screen parses the amount with
            // toInt. For example, 20000.75 becomes 20000 and stays on the WeChat route, while
            // 20001.30 becomes 20001 and switches to bank card.
            val data = balance.setScale(0, BigDecimal.ROUND_DOWN)
            et_money.setText(data.toString())
            et_money.setSelection(data.toString().length)

            if (data.toInt() > 20000) {
                lbl_target.text = "提现到银行卡"
                if (isBindBank) {
                    lbl_cash_time.visibility = View.VISIBLE
                    lbl_cash_time.text = "3个工作日到账"
                    lbl_bank.text = String.format(Locale.CHINA, "%1\$s (%2\$s)", bankInfo.bank, bankInfo.bankno)
                } else {
                    lbl_bank.text = "您还未添加银行卡，点击添加"
                    lbl_cash_time.visibility = View.GONE
                }

                // The callback keeps only the last four characters of bankno, so later labels show
                // just those.
                if (!bankInfoInit) {
                    bankInfoInit = true
                    myBankInfoPresenter.findBank {
                        isBindBank = true
                        bankInfo = it
                        bankInfo.bankno = bankInfo.bankno!!.substring(bankInfo.bankno!!.length - 4)
                        lbl_cash_time.visibility = View.VISIBLE
                        lbl_cash_time.text = "3个工作日到账"
                        lbl_bank.text = String.format(Locale.CHINA, "%1\$s (%2\$s)", bankInfo.bank, bankInfo.bankno)
                    }
                }
            } else {
                lbl_target.text = "提现到微信"
                if (isBindWx) {
                    lbl_bank.text = wxNick
                    lbl_cash_time.visibility = View.VISIBLE
                    lbl_cash_time.text = "1天内到账"
                } else {
                    lbl_cash_time.visibility = View.GONE
                    lbl_bank.text = "您还未绑定微信，点击绑定"
                }
            }

            // Since data never exceeds balance, this reduces to balance > 0.
            if (balance.compareTo(BigDecimal.ZERO) == 1 && balance.compareTo(data) >= 0) {
                btn_ok.setBackgroundResource(R.drawable.bg_btn_big_red)
                btn_ok.isClickable = true
            } else {
                btn_ok.setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                btn_ok.isClickable = false
            }
        }

        et_money.addTextChangedListener(this)

        // Amounts above 20000 go to a bank card, smaller ones are paid out via WeChat
        ll_way.setOnClickListener {
            // Above the threshold the row opens BindBankUI under request code 0xc9, which
            // onActivityResult matches. Otherwise, including an empty field, it starts WeChat
            // authorization.
            if (et_money.text.toString().isNotBlank() && et_money.text.toString().toInt() >= 20001) {
                startActivityForResult(Intent(this, BindBankUI::class.java), 0xc9)
                return@setOnClickListener
            }

            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // State is a fresh UUID with its dashes removed, 32 hex characters.
            req.state = UUID.randomUUID().toString().replace("-", "")
            msgApi.sendReq(req)
        }

        btn_ok.setOnClickListener {
            if (et_money.text.toString().isBlank()) {
                NwApplication.showToast("金额不能为空")
                return@setOnClickListener
            }

            // Uses the same threshold as the labels. Only when the matching account is bound does
            // the password dialog open; its result arrives in onInputPwdCallback.
            if (et_money.text.toString().toInt() < 20001 && !isBindWx) {
                NwApplication.showToast("您还未绑定微信")
                return@setOnClickListener
            }
            if (et_money.text.toString().toInt() > 20000 && !isBindBank) {
                NwApplication.showToast("您还未绑定银行卡")
                return@setOnClickListener
            }
            pwdDlg.show()
        }
    }

    override fun onBaseSuccess() {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Applies btn_ok's routing to typed amounts: above 20000 shows the card or the add-card
     * prompt, otherwise the WeChat account or the bind prompt.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            if (s.toString().toInt() > 20000) {
                lbl_target.text = "提现到银行卡"
                if (isBindBank) {
                    lbl_cash_time.visibility = View.VISIBLE
                    lbl_cash_time.text = "3个工作日到账"
                    lbl_bank.text = String.format(Locale.CHINA, "%1\$s (%2\$s)", bankInfo.bank, bankInfo.bankno)
                } else {
                    lbl_cash_time.visibility = View.GONE
                    lbl_bank.text = "您还未添加银行卡，点击添加"
                }

                if (!bankInfoInit) {
                    bankInfoInit = true
                    myBankInfoPresenter.findBank {
                        isBindBank = true
                        bankInfo = it
                        bankInfo.bankno = bankInfo.bankno!!.substring(bankInfo.bankno!!.length - 4)
                        lbl_cash_time.visibility = View.VISIBLE
                        lbl_cash_time.text = "3个工作日到账"
                        lbl_bank.text = String.format(Locale.CHINA, "%1\$s (%2\$s)", bankInfo.bank, bankInfo.bankno)
                    }
                }
            } else {
                lbl_target.text = "提现到微信"
                if (isBindWx) {
                    lbl_bank.text = wxNick
                    lbl_cash_time.visibility = View.VISIBLE
                    lbl_cash_time.text = "1天内到账"
                } else {
                    lbl_cash_time.visibility = View.GONE
                    lbl_bank.text = "您还未绑定微信，点击绑定"
                }
            }
            // For example, a balance of 150.50 enables the button for 150 and disables it for 151.
            if (balance.compareTo(BigDecimal.ZERO) == 1 && balance.compareTo(BigDecimal(s.toString())) >= 0) {
                btn_ok.setBackgroundResource(R.drawable.bg_btn_big_red)
                btn_ok.isClickable = true
                return
            }
            btn_ok.setBackgroundResource(R.drawable.bg_btn_big_red_disable)
            btn_ok.isClickable = false
        } else {
            btn_ok.isClickable = false
            btn_ok.setBackgroundResource(R.drawable.bg_btn_big_red_disable)
        }
    }

    /**
     * Amounts up to 20000 submit straight away with first argument 1 and an empty code. Larger
     * amounts store the password and request an sms_withdraw_apply code, and codeDlg opens once it
     * is sent.
     */
    override fun onInputPwdCallback(pwd: String) {
        if (et_money.text.toString().toInt() < 20001) {
            cashApplyPresenter.withdrawApply(1, et_money.text.toString(), pwd, "", {
                NwApplication.showToast("申请已提交")
                finish()
            })
        } else {
            paypwd = pwd
            verityCodePresenter.send2(paypwd, "sms_withdraw_apply") {
                codeDlg.show()
            }
        }
    }

    /**
     * Re-requests the SMS code with the stored password and shows codeDlg again.
     */
    override fun onDoSend() {
        verityCodePresenter.send2(paypwd, "sms_withdraw_apply") {
            codeDlg.show()
        }
    }

    /**
     * Last step of the bank route: submits with first argument 3, the stored password and the
     * entered code, reading the amount from et_money at this moment.
     */
    override fun onInputCodeCallback(code: String) {
        cashApplyPresenter.withdrawApply(3, et_money.text.toString(), paypwd, code, {
            NwApplication.showToast("申请已提交")
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from BindBankUI refreshes the card; this path leaves
        // bankInfoInit and lbl_cash_time untouched.
        if (Activity.RESULT_OK == resultCode && requestCode == 0xc9) {
            myBankInfoPresenter.findBank {
                isBindBank = true
                bankInfo = it
                bankInfo.bankno = bankInfo.bankno!!.substring(bankInfo.bankno!!.length - 4)
                lbl_bank.text = String.format(Locale.CHINA, "%1\$s (%2\$s)", bankInfo.bank, bankInfo.bankno)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription that onCreate opened on this key.
        RxBus.get().unregister("WX.Auth.Code", wxAuthCode)
    }
}
