/*
 * Shows the user's wallet balance, linked WeChat account and linked bank card, and lets the user
 * bind or unbind each link. onCreate wires the buttons and subscribes to the WeChat auth-code
 * stream. When reload is set, onResume resets both sections to the unbound look and refills them
 * from the balance, info and bank presenters. The button tags hold the bound state, and clickType
 * records the pending action, so the shared password dialog, the success callback and the
 * auth-code subscriber each act only for the action that started them.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import gmail.refinewang.utils.ImageUrlUtil
import gmail.refinewang.view.TemplateTitle

import java.util.Locale
import java.util.UUID

import rx.Observable

import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.InputNumPwdDialog
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.presenter.BankPresenter
import top.nortador.nw.app.presenter.MyBalancePresenter
import top.nortador.nw.app.presenter.impl.BankPresenterImpl
import top.nortador.nw.app.presenter.impl.MyBalancePresenterImpl
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.BaseSuccessView

/**
 * onBaseSuccess acts only when clickType is 3, so here it serves as the bank-unbind result.
 * onInputPwdCallback receives the password typed into pwdDlg.
 */
class MyWalletUI : BaseUI(), BaseSuccessView, InputNumPwdDialog.InputCompleteListener {
    /**
     * Both unbind buttons share one dialog, so clickType picks the request: 3 unbinds the bank
     * card and 1 unbinds WeChat. Any other value makes the password do nothing.
     */
    override fun onInputPwdCallback(pwd: String) {
        if (clickType == 3) {
            myBankInfoPresenter.unbindBank(pwd)
        } else if (clickType == 1) {
            // The WeChat section returns to the unbound look only when the response code is the
            // string "200". Any other code leaves it shown as bound.
            myInfoPresenter.unbindWx(pwd) { response ->
                if (response.code == "200") {
                    (findViewById(R.id.wx_avator) as ImageView).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_line) as View).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_nick) as TextView).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_btn) as TextView).text = "绑定"
                    (findViewById(R.id.wx_btn) as TextView).tag = "0"
                }
            }
        }
    }

    /**
     * Success reported while clickType is not 3 changes nothing.
     */
    override fun onBaseSuccess() {
        if (clickType == 3) {
            (findViewById(R.id.bank_line) as View).visibility = View.INVISIBLE
            (findViewById(R.id.bank_name) as TextView).visibility = View.INVISIBLE
            (findViewById(R.id.bank_uname) as TextView).visibility = View.INVISIBLE
            (findViewById(R.id.bank_ll) as LinearLayout).visibility = View.INVISIBLE
            (findViewById(R.id.bank_btn) as TextView).text = "绑定"
            (findViewById(R.id.bank_btn) as TextView).tag = "0"
        }
    }

    // 1: unbind WeChat, 2: bind WeChat, 3: unbind bank card, 4: bind bank card
    var clickType: Int = 0
    /**
     * Created lazily on first use, after the activity exists, because the presenter is given this
     * activity.
     */
    private val myBankInfoPresenter: BankPresenter by lazy { BankPresenterImpl(this) }
    /**
     * Both unbind buttons reuse this one dialog instance.
     */
    private val pwdDlg: InputNumPwdDialog by lazy { InputNumPwdDialog(this, this) }
    val presenter: MyBalancePresenter by lazy { MyBalancePresenterImpl(this) }
    /**
     * Set by onCreate, the cash-apply button and the bank bind flow, then cleared after one
     * refresh. Screens opened without setting it come back without a refetch.
     */
    var reload = false

    /**
     * Both sections are reset before the lookups run. If a lookup never calls back, its section
     * keeps the unbound look.
     */
    override fun onResume() {
        super.onResume()
        if (reload) {
            presenter.findMyBalance {
                (findViewById(R.id.balance) as TextView).text = it.toString()
            }
            (findViewById(R.id.wx_avator) as ImageView).visibility = View.INVISIBLE
            (findViewById(R.id.wx_line) as View).visibility = View.INVISIBLE
            (findViewById(R.id.wx_nick) as TextView).visibility = View.INVISIBLE
            (findViewById(R.id.wx_btn) as TextView).text = "绑定"
            (findViewById(R.id.wx_btn) as TextView).tag = "0"
            (findViewById(R.id.bank_line) as View).visibility = View.INVISIBLE
            (findViewById(R.id.bank_name) as TextView).visibility = View.INVISIBLE
            (findViewById(R.id.bank_uname) as TextView).visibility = View.INVISIBLE
            (findViewById(R.id.bank_ll) as LinearLayout).visibility = View.INVISIBLE
            (findViewById(R.id.bank_btn) as TextView).text = "绑定"
            // The error callback is empty, so a failed lookup leaves WeChat in the unbound look.
            myInfoPresenter.findInfo({
                // A null wxappopenid means no WeChat account is linked.
                if (it.wxappopenid == null) {
                    (findViewById(R.id.wx_avator) as ImageView).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_line) as View).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_nick) as TextView).visibility = View.INVISIBLE
                    (findViewById(R.id.wx_btn) as TextView).text = "绑定"
                    (findViewById(R.id.wx_btn) as TextView).tag = "0"
                } else {
                    (findViewById(R.id.wx_avator) as ImageView).visibility = View.VISIBLE
                    (findViewById(R.id.wx_line) as View).visibility = View.VISIBLE
                    (findViewById(R.id.wx_nick) as TextView).visibility = View.VISIBLE
                    (findViewById(R.id.wx_btn) as TextView).text = "解绑"
                    (findViewById(R.id.wx_btn) as TextView).tag = "1"
                    // Avatar and nickname fill in only on the bound branch.
                    ImageLoader.getInstance().displayImage(ImageUrlUtil.url(it.wxappheadimg), findViewById(R.id.wx_avator) as ImageView)
                    (findViewById(R.id.wx_nick) as TextView).text = it.wxappnick
                }
            }, {})
            // The label shows the bank and the last four characters of bankno, so bankno needs at
            // least four characters. For example, bank "X" with bankno "12345678" gives "X(5678)".
            myBankInfoPresenter.findBank {
                (findViewById(R.id.bank_line) as View).visibility = View.VISIBLE
                (findViewById(R.id.bank_name) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.bank_uname) as TextView).visibility = View.VISIBLE
                (findViewById(R.id.bank_ll) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.bank_btn) as TextView).text = "解绑"
                (findViewById(R.id.bank_btn) as TextView).tag = "1"
                (findViewById(R.id.bank_name) as TextView).text = String.format(Locale.CHINA, "%1\$s(%2\$s)", it.bank, it.bankno.substring(it.bankno.length - 4))
                (findViewById(R.id.bank_uname) as TextView).text = it.name
            }
            (findViewById(R.id.bank_btn) as TextView).tag = "0"
            // Cleared so the next resume skips the refresh unless something sets the flag again.
            reload = false
        }
    }

    companion object {

        /**
         * Starts this screen; takes no extras.
         */
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, MyWalletUI::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same key and the same Observable that wxAuthCode registered, which ends
        // the subscription made in doBindWx.
        RxBus.get().unregister("WX.Auth.Code", wxAuthCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_wallet)
        (findViewById(R.id.btn_apply) as TextView).setOnClickListener {
            // A cash application can change the balance, so the next resume reloads.
            reload = true
            clickType = 0
            CashApplyUI.navToThis(this@MyWalletUI)
        }
        (findViewById(R.id.btn_detail) as TextView).setOnClickListener {
            clickType = 0
            WalletRecordUI.navToThis(this@MyWalletUI)
        }
        (findViewById(R.id.title_template) as TemplateTitle).setMoreTextAction { clickType = 0;ServerUI.navToThisUI(this@MyWalletUI, "钱包协议", "https://cdn.wallet.example/server/walte_service.htm") }
        (findViewById(R.id.wx_btn) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (findViewById(R.id.wx_btn) as TextView).paint.isAntiAlias = true
        (findViewById(R.id.wx_btn) as TextView).tag = ""
        (findViewById(R.id.bank_btn) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (findViewById(R.id.bank_btn) as TextView).paint.isAntiAlias = true
        (findViewById(R.id.bank_btn) as TextView).tag = ""
        // tag "1": bound, unbind after password input; tag "0": not bound, start binding
        (findViewById(R.id.wx_btn) as TextView).setOnClickListener {
            // The tag is "" from onCreate until the first resume sets the unbound look ("0"), and
            // "" matches neither branch, so a tap then does nothing.
            val tag = it.tag as String
            // Reset first so that a tag matching neither branch leaves no stale pending action.
            clickType = 0
            if ("1" == tag) {
                clickType = 1
                // The action runs later, in onInputPwdCallback, once the password is entered.
                pwdDlg.show()
            } else if ("0" == tag) {
                clickType = 2
                // Sends a WeChat authorization request. The code comes back as a "WX.Auth.Code"
                // event, and clickType 2 lets the subscriber in doBindWx accept it.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // A random 32-character hex state, made from a UUID with its hyphens removed.
                req.state = UUID.randomUUID().toString().replace("-", "")
                msgApi.sendReq(req)
            }
        }

        (findViewById(R.id.bank_btn) as TextView).setOnClickListener {
            val tag = it.tag as String
            clickType = 0
            if ("1" == tag) {
                clickType = 3
                pwdDlg.show()
            } else if ("0" == tag) {
                clickType = 4
                // Binding happens in BindBankUI. Setting reload makes the card show up on return.
                startActivity(Intent(this@MyWalletUI, BindBankUI::class.java))
                reload = true
            }
        }
        // Makes the first onResume load the balance and both links.
        reload = true
        // msgApi is lateinit and only assigned in doBindWx, so this call must run before any
        // wx_btn tap can reach msgApi.sendReq.
        doBindWx()
    }

    private lateinit var msgApi: IWXAPI
    val myInfoPresenter: MyInfoPresenterImpl by lazy { MyInfoPresenterImpl(this) }
    /**
     * Registered on first access, which doBindWx triggers; onDestroy unregisters this same
     * instance.
     */
    val wxAuthCode: Observable<String> by lazy { RxBus.get().register("WX.Auth.Code", String::class.java) }
    fun doBindWx() {
        wxAuthCode.subscribe { event ->
            run {
                // Drops auth codes that arrive when no WeChat bind is pending, for example after
                // the user switched to another action.
                if (clickType != 2) {
                    return@subscribe
                }
                // The event is comma-separated with the code in the second field, so "a,b" yields
                // "b".
                val parts = event.split(",")
                val authCode = parts[1]
                // On success the WeChat section switches to the bound look and tag "1", so the
                // next tap unbinds.
                myInfoPresenter.bindWx(authCode) {
                    (findViewById(R.id.wx_avator) as ImageView).visibility = View.VISIBLE
                    (findViewById(R.id.wx_line) as View).visibility = View.VISIBLE
                    (findViewById(R.id.wx_nick) as TextView).visibility = View.VISIBLE
                    (findViewById(R.id.wx_btn) as TextView).text = "解绑"
                    (findViewById(R.id.wx_btn) as TextView).tag = "1"
                    ImageLoader.getInstance().displayImage(ImageUrlUtil.url(it.wxappheadimg), findViewById(R.id.wx_avator) as ImageView)
                    (findViewById(R.id.wx_nick) as TextView).text = it.wxappnick
                }
            }
        }
        // Created and registered after subscribing. sendReq uses this instance when the bind
        // button is tapped.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WECHAT_APP_ID");
    }

}
