/*
 * Lets the user pay an order, passed in as JSON, with WeChat Pay, Alipay or wallet balance. The
 * chosen channel code (2 WeChat, 3 Alipay, 4 balance) is stored in payWay and sent to the order
 * presenter, which answers through onDataCallback. That callback then runs the matching SDK or
 * finishes at once. Every success path ends with RESULT_OK and finish(). Alipay results come back
 * through a main-thread Handler, and WeChat results arrive as a broadcast caught by a receiver
 * that is registered on first use.
 */
package top.nortador.nw.app.gui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.ui_pay_choose.*

import net.sourceforge.simcpux.MD5

import top.nortador.nw.app.Manifest
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.InputNumPwdDialog
import top.nortador.nw.app.model.OrderPayInfo
import top.nortador.nw.app.model.PayInfo
import top.nortador.nw.app.model.WxPayInfo
import top.nortador.nw.app.presenter.MyBalancePresenter
import top.nortador.nw.app.presenter.OrderPayPresenter
import top.nortador.nw.app.presenter.impl.MyBalancePresenterImpl
import top.nortador.nw.app.presenter.impl.OrderPayPresenterImpl
import top.nortador.nw.app.util.PayResult
import top.nortador.nw.app.view.PayOrderView

class PayChooseUI : BaseUI(), PayOrderView, InputNumPwdDialog.InputCompleteListener {
    companion object {
        fun newIntent(context: Context, data: String): Intent {
            return Intent(context, PayChooseUI::class.java)
                .putExtra("data", data)
        }
    }

    private val pwdDlg: InputNumPwdDialog by lazy {
        InputNumPwdDialog(this, this)
    }

    /**
     * Reads the current balance; its callback decides whether the balance option can be chosen.
     */
    val myBalancePresenter: MyBalancePresenter by lazy {
        MyBalancePresenterImpl(this)
    }
    val presenter: OrderPayPresenter by lazy {
        OrderPayPresenterImpl(this)
    }

    /**
     * Set only when the "data" extra exists; every click handler reads it, so none are wired
     * before it is set.
     */
    lateinit var opi: OrderPayInfo
    /**
     * -1 means nothing is chosen yet; otherwise it holds the same channel code that is sent to the
     * server.
     */
    var payWay = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(this, null)
        // 将该app注册到微信
        msgApi.registerApp("WECHAT_APP_ID")

        setContentView(R.layout.ui_pay_choose)

        // With no extra the layout shows but has no listeners, so opi is never read.
        if (!intent.hasExtra("data"))
            return

        img_back.setOnClickListener { finish() }
        this.opi = Gson().fromJson(intent.getStringExtra("data"), OrderPayInfo::class.java)
        // setScale(2) pads to two decimals, for example a price of 12.5 shows as ￥12.50.
        lbl_price.text = "￥${opi.price.setScale(2)}"


        myBalancePresenter.findMyBalance {
            tx_balance.text = "可用余额${it}元"

            // Balance may equal the price exactly; a price of 10.00 against a balance of 9.99
            // disables the option and clears its check mark.
            if (opi.price > it) {
                pay_balance.isEnabled = false
                ck_balance.setImageResource(0)
            } else {
                pay_balance.isEnabled = true
            }
        }

        // Stays disabled until the balance callback above enables it, so balance can't be picked
        // before it is known.
        pay_balance.isEnabled = false
        pay_balance.setOnClickListener {
            ck_wechat.setImageResource(R.drawable.ic_car_check)
            ck_alipay.setImageResource(R.drawable.ic_car_check)
            ck_balance.setImageResource(R.drawable.ic_car_checked)

            payWay = 4
            btn_pay.text = String.format("钱包支付%1\$s元", opi.price.setScale(2).toString())
        }
        //微信支付
        pay_wechat.setOnClickListener {
            ck_alipay.setImageResource(R.drawable.ic_car_check)
            ck_balance.setImageResource(R.drawable.ic_car_check)
            ck_wechat.setImageResource(R.drawable.ic_car_checked)

            payWay = 2
            btn_pay.text = String.format("微信支付%1\$s元", opi.price.setScale(2).toString())
        }
        //支付宝
        pay_alipay.setOnClickListener {
            ck_balance.setImageResource(R.drawable.ic_car_check)
            ck_wechat.setImageResource(R.drawable.ic_car_check)
            ck_alipay.setImageResource(R.drawable.ic_car_checked)
            payWay = 3

            btn_pay.text = String.format("支付宝支付%1\$s元", opi.price.setScale(2).toString())
        }
        //立即支付
        btn_pay.setOnClickListener {
            if (payWay == -1) {
                NwApplication.showToast("请选择支付方式")
                return@setOnClickListener
            }

            // Only balance payments carry a password; the pwdDlg callback sends the request, while
            // other channels pass null.
            if (payWay == 4) //余额支付时需要支付密码
                pwdDlg.show()
            else {
                presenter.payOrder(payWay, opi.ordersn, null)
            }
        }
    }

    override fun onInputPwdCallback(pwd: String) {
        // The password is salted and digested before it is sent, so the raw digits never leave the
        // device.
        val source = pwd + "<PAY_PASSWORD_SALT>"

        val pass = MD5.getMessageDigest(source.toByteArray())
        presenter.payOrder(4, opi.ordersn, pass)
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views and finish().
     */
    internal val mAliHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val result = msg.obj as PayResult
            val resultStatus = result.resultStatus

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                NwApplication.showToast("支付成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                NwApplication.showToast(result.memo)
            }
        }
    }

    override fun onDataCallback(response: PayInfo) {
        if (response.payWay == 3) { //支付宝
            // PayTask.payV2 blocks until the Alipay flow returns, so it runs off the UI thread and
            // posts its parsed result to mAliHandler.
            Thread {
                val alipayResult = PayTask(this@PayChooseUI)
                    .payV2(response.ali, true)
                val result = PayResult(alipayResult)
                mAliHandler.sendMessage(mAliHandler.obtainMessage(0, result))
            }.start()
        } else if (response.payWay == 2) { //微信支付
            // WeChat returns no result here; success is only known when the callback broadcast
            // arrives.
            wxPayReq(response.wx)
        } else if (response.payWay == 4) { //余额支付
            NwApplication.showToast("支付成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Passed to registerReceiver so that onReceive is dispatched on the main thread.
     */
    private val mHandler = Handler()

    private lateinit var msgApi: IWXAPI
    private fun wxPayReq(payInfo: WxPayInfo) {
        val req = PayReq()
        req.appId = payInfo.appid
        req.partnerId = payInfo.partnerid
        req.prepayId = payInfo.prepayid
        req.packageValue = payInfo.packageValue
        req.nonceStr = payInfo.noncestr
        req.timeStamp = payInfo.timestamp
        req.sign = payInfo.sign

        msgApi.sendReq(req)

        // Registered at most once, even if the user retries WeChat payment several times; the
        // permission limits which apps may send the callback.
        if (mWxPayReceiver == null) {
            mWxPayReceiver = WxPayReceiver()
            registerReceiver(mWxPayReceiver, IntentFilter("wxapi.pay.callback"),
                Manifest.permission.PAY_WX_RESULT, mHandler)
        }
    }

    private var mWxPayReceiver: WxPayReceiver? = null

    override fun onDestroy() {
        // Unregisters only when wxPayReq ran, since the receiver is never registered otherwise.
        if (mWxPayReceiver != null)
            unregisterReceiver(mWxPayReceiver)
        super.onDestroy()
    }

    inner class WxPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Any broadcast with this action counts as success; the intent's contents are not
            // inspected.
            if (intent != null && "wxapi.pay.callback" == intent.action) {
                NwApplication.showToast("支付成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
