/*
 * Builds the account tab: it routes taps to account, order, wallet and help screens, shows
 * order-count badges, and lists help questions grouped by category. Login state is the stored
 * Account under "U.Info"; most taps read it and open the login screen when it is null. initData
 * must run after initView has set binding. It registers five RxBus streams whose events refresh or
 * hide the badges, and onDestroyView unregisters the same instances. The help section is filled
 * when callback delivers categories after qaPresenter.loadData, and onResume redraws the profile
 * header each time the tab returns.
 */
package top.nortador.nw.app.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast

import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk

import gmail.refinewang.utils.ImageUrlUtil

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.FragmentMyBinding
import top.nortador.nw.app.dlg.MiniDialog
import top.nortador.nw.app.dlg.QrDialog
import top.nortador.nw.app.gui.LoginUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.gui.my.FindUI
import top.nortador.nw.app.gui.my.MyAddressUI
import top.nortador.nw.app.gui.my.MyCollectUI
import top.nortador.nw.app.gui.my.MyCouponsUI
import top.nortador.nw.app.gui.my.MyInfoUI
import top.nortador.nw.app.gui.my.MyInvitationUI
import top.nortador.nw.app.gui.my.MyOrdersUI
import top.nortador.nw.app.gui.my.MyROrdersUI
import top.nortador.nw.app.gui.my.MyStoreOrdersUI
import top.nortador.nw.app.gui.my.MyWalletUI
import top.nortador.nw.app.gui.my.QasUI
import top.nortador.nw.app.gui.order.OrderExchangeGoodsUI
import top.nortador.nw.app.gui.settings.BindIdcardUI
import top.nortador.nw.app.gui.settings.SettingsUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.model.OrderNumStatistics
import top.nortador.nw.app.model.QaCategory
import top.nortador.nw.app.presenter.QaPresenter
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.presenter.impl.QaPresenterImpl
import top.nortador.nw.app.util.HtmlUtil
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.util.Utils
import top.nortador.nw.app.view.QaView

/**
 * Acts as the QaView for its own QA presenter, so category results come back through callback.
 */
class MyFragment : BaseFragment(), QaView {
    /**
     * Both presenters are lazy, so neither is built until first use: the QA one in initData, the
     * info one on the first login or order event.
     */
    private val qaPresenter: QaPresenter by lazy { QaPresenterImpl(this) }
    private val myInfoPresenter by lazy { MyInfoPresenterImpl(this) }

    /**
     * Set by initView; initData, callback and onResume all read it, so it must exist before any of
     * them runs.
     */
    lateinit var binding: FragmentMyBinding

    /**
     * Badge handles bound onto the order buttons in initData; the subscriptions update them by
     * number or hide them.
     */
    lateinit var order0: Badge
    lateinit var order1: Badge
    lateinit var order2: Badge
    lateinit var orderRefund: Badge
    lateinit var storeOrderNum: Badge

    /**
     * Each stream is registered with RxBus by initData, once for each view. onDestroyView
     * unregisters the same instance under the same tag.
     */
    lateinit var loginState: Observable<Boolean>
    lateinit var orderNumState: Observable<OrderNumStatistics>
    lateinit var storeOrderNumState: Observable<Int>
    lateinit var orderState: Observable<Boolean>
    lateinit var storeOrderState: Observable<Boolean>

    /**
     * Inflates the layout without attaching it to container and keeps the binding for the other
     * methods.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Every unregister call must pass the same tag and Observable that initData registered, or the
     * stream stays on the bus after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // If initData never ran, the lateinit streams are unset and reading them would throw, so
        // the method returns with nothing to unregister.
        if (!this::loginState.isInitialized) return
        RxBus.get().unregister("LOGIN.STATE", loginState)
        RxBus.get().unregister("ORDER.NUM.STATE", orderNumState)
        RxBus.get().unregister("STORE.ORDER.NUM.STATE", storeOrderNumState)
        RxBus.get().unregister("ORDER.STATE", orderState)
        RxBus.get().unregister("STORE.ORDER.STATE", storeOrderState)
    }

    override fun initData() {
        // Each register call yields a typed stream for its tag. The payloads are a login flag, an
        // OrderNumStatistics, a store order count and two plain change signals.
        loginState = RxBus.get().register("LOGIN.STATE", Boolean::class.java)
        orderNumState = RxBus.get().register("ORDER.NUM.STATE", OrderNumStatistics::class.java)
        storeOrderNumState = RxBus.get().register("STORE.ORDER.NUM.STATE", Int::class.java)
        orderState = RxBus.get().register("ORDER.STATE", Boolean::class.java)
        storeOrderState = RxBus.get().register("STORE.ORDER.STATE", Boolean::class.java)
        binding.mySetttings.setOnClickListener{
            SettingsUI.navToThisUI(context!!)
        }
        binding.btnServer.setOnClickListener{
            ServerUI.navToThisUI(context!!)
        }
        binding.btnInvitation.setOnClickListener{
            // A null account means nobody is logged in. A logged-in account still needs
            // isidcardcert equal to 1 before the invitation screen opens.
            val account = Hawk.get<Account>("U.Info")
            if (account == null) {
                LoginUI.navToLoginOnly(context!!)
                return@setOnClickListener
            }
            if (account.isidcardcert == 1) {
                MyInvitationUI.navToThis(context!!)
            } else {
                // The toast says that real-name verification is needed. The user is then sent to
                // the ID binding screen.
                NwApplication.showToast("访问该内容需要实名认证", Toast.LENGTH_LONG, 0, Gravity.CENTER)
                BindIdcardUI.navToThis(context!!)
            }
        }
        // The handlers from here to btnMyStore share one pattern: with no stored account open the
        // login screen, otherwise open the target.
        binding.btnAddress.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyAddressUI.navToThisUI(context!!)
            }
        }

        binding.btnMyCollect.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyCollectUI.navToThisUI(context!!)
            }
        }
        binding.btnMini.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                val dialog = MiniDialog(context!!)
                dialog.show()
            }
        }
        binding.btnQr.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                val dialog = QrDialog(context!!)
                dialog.show()
            }
        }
        // Gated like btnInvitation: login first, then isidcardcert must be 1, otherwise a toast
        // and the ID binding screen.
        binding.btnWallet.setOnClickListener{
            val account = Hawk.get<Account>("U.Info")
            if (account == null) {
                LoginUI.navToLoginOnly(context!!)
                return@setOnClickListener
            }
            if (account.isidcardcert == 1) {
                MyWalletUI.navToThis(context!!)
            } else {
                NwApplication.showToast("访问该内容需要实名认证", Toast.LENGTH_LONG, 0, Gravity.CENTER)
                BindIdcardUI.navToThis(context!!)
            }
        }
        binding.btnMyCoupons.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyCouponsUI.navToThisUI(context!!)
            }
        }
        binding.btnOrders.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyOrdersUI.navToThisUI(context!!)
            }
        }
        // The same orders screen as btnOrders, opened with an index argument. The four buttons
        // pass 0 to 3, and btnOrder0 to btnOrder2 also carry the first three badges.
        binding.btnOrder0.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyOrdersUI.navToThisUI(context!!, 0)
            }
        }

        binding.btnOrder1.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyOrdersUI.navToThisUI(context!!, 1)
            }
        }

        binding.btnOrder2.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyOrdersUI.navToThisUI(context!!, 2)
            }
        }

        binding.btnOrder3.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyOrdersUI.navToThisUI(context!!, 3)
            }
        }

        binding.btnOrderR.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                MyROrdersUI.navToThisUI(context!!)
            }
        }

        // FindUI is opened with index 0 here and 1 for btnFindB.
        binding.btnFindA.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                FindUI.navToThis(context!!, 0)
            }
        }

        binding.btnFindB.setOnClickListener{
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                FindUI.navToThis(context!!, 1)
            }
        }
        // Copies the account's invitation code to the clipboard as plain text, then confirms it in
        // a dialog that quotes the same code.
        binding.myIvCode.setOnClickListener{
            val account = Hawk.get<Account>("U.Info")
            if (account == null) {
                LoginUI.navToLoginOnly(context!!)
            } else {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", account.invitationcode)
                clipboard.primaryClip = clip
                AlertDialog.Builder(context!!)
                        .setTitle("系统提示").setMessage("邀请码\""+account.invitationcode+"\"已复制")
                        .setPositiveButton("确认", null).create().show()
            }
        }
        // Opens ServerUI with a fixed title and page address. Unlike the other gated buttons, this
        // one does not check login.
        binding.imgNvip.setOnClickListener{
            val url = "https://cdn.example/server/nvip_service.htm"
            ServerUI.navToThisUI(context!!,"NVIP会员服务协议",url)
        }

        // Tapping the avatar opens the profile when logged in, otherwise the login screen.
        binding.icMyHead.setOnClickListener {
            if (Hawk.get<Account>("U.Info") != null) {
                MyInfoUI.navToThis(context!!)
            } else {
                LoginUI.navToLoginOnly(context!!)
            }
        }
        // The full QA list is reachable without login.
        binding.btnMoreQa.setOnClickListener{
            QasUI.navToThis(context!!)
        }
        binding.btnExchange.setOnClickListener{
            if (Hawk.get<Account>("U.Info") != null) {
                OrderExchangeGoodsUI.navToThisUI(context!!)
            } else {
                LoginUI.navToLoginOnly(context!!)
            }
        }

        binding.btnMyStore.setOnClickListener{
            if (Hawk.get<Account>("U.Info") != null) {
                MyStoreOrdersUI.navToThisUI(context!!)
            } else {
                LoginUI.navToLoginOnly(context!!)
            }
        }

        // The badges must be assigned before the subscriptions below, because those lambdas use
        // them on every event.
        order0 = QBadgeView(context!!).bindTarget(binding.btnOrder0)
        order1 = QBadgeView(context!!).bindTarget(binding.btnOrder1)
        order2 = QBadgeView(context!!).bindTarget(binding.btnOrder2)
        orderRefund = QBadgeView(context!!).bindTarget(binding.btnOrderR)
        // The store badge is pinned to the end of its button, centred vertically and pushed 36
        // units inward, where the flag passed with the offset sets the unit.
        storeOrderNum = QBadgeView(context!!).bindTarget(binding.btnMyStore)
                .setBadgeGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                .setGravityOffset(36F, 0F, true)

        // On login both counts are requested again. On logout the four order badges are hidden.
        // The presenter calls get empty lambdas, so no result is handled here; the badges change
        // only through the count streams below.
        loginState.subscribe {
            if (it) {
                myInfoPresenter.findOrderNum {}
                myInfoPresenter.findStoreOrderNum {}
            } else {
                order0.hide(true)
                order1.hide(true)
                order2.hide(true)
                orderRefund.hide(true)
            }
        }
        // The three status counts and the refund count go to their badges, in the same order as
        // btnOrder0, btnOrder1, btnOrder2 and btnOrderR.
        orderNumState.subscribe {
            order0.setBadgeNumber(it.status0)
            order1.setBadgeNumber(it.status1)
            order2.setBadgeNumber(it.status2)
            orderRefund.setBadgeNumber(it.refundnum)
        }
        storeOrderNumState.subscribe {
            storeOrderNum.setBadgeNumber(it)
        }
        // The help section stays empty until categories arrive in callback.
        qaPresenter.loadData()

        // Any order change triggers a fresh count request, and a store order change does the same
        // below.
        orderState.subscribe {
            myInfoPresenter.findOrderNum {}
        }

        storeOrderState.subscribe {
            myInfoPresenter.findStoreOrderNum {}
        }
    }

    /**
     * Rebuilds the help section from scratch, so a repeated call replaces the old radios and text
     * instead of adding to them.
     */
    override fun callback(qas: List<QaCategory>) {
        binding.qaRg.removeAllViews()
        binding.qas.text = ""
        val wdip = Utils.dip2px(context!!, 6F)
        val hdip =  Utils.dip2px(context!!, 1F)
        // One shared LayoutParams gives each divider a size of 6 by 1 dp, converted to pixels.
        // Each category adds a radio and then a divider, so 3 categories make 6 children.
        val lp = LinearLayout.LayoutParams(wdip, hdip)
        var i = 0
        qas.forEach {
            val radio = layoutInflater.inflate(R.layout.item_qa_radio, null) as RadioButton
            radio.text = it.name
            // Radio ids are a fixed base plus the category index
            radio.id = 2131230914 + i++
            if (i == 1) {
                radio.isChecked = true
            }
            val line = View(context!!)
            binding.qaRg.addView(radio)
            binding.qaRg.addView(line, lp)
        }
        val qasBuff = StringBuilder()
        // The first text shown comes from the first category only. An empty list, or a first
        // category with no questions, leaves the text empty.
        if (qas.isNotEmpty() && qas[0].qas.isNotEmpty()) {
            qas[0].qas.forEach {
                qasBuff.append("<br/><b><font color=#444444>Q：")
                        .append(it.title).append("</font></b><br/><br/>")
                        .append("<font color=#444444>A：")
                        .append(it.content).append("</font><br/>")
            }
        }
        binding.qas.text = HtmlUtil.fromHtml(qasBuff.toString())
        // The listener is added after the first radio is checked, so that check does not trigger
        // it. Subtracting the shared base turns the checked id back into the list index: the third
        // radio, with base plus 2, selects qas[2]. A category with no questions clears the text.
        binding.qaRg.setOnCheckedChangeListener { _, checkedId ->
            val idx = checkedId - 2131230914
            val checkedQasBuff = StringBuilder()
            if (qas[idx].qas.isNotEmpty()) {
                qas[idx].qas.forEach {
                    checkedQasBuff.append("<br/><b><font color=#444444>Q：")
                            .append(it.title).append("</font></b><br/><br/>")
                            .append("<font color=#444444>A：")
                            .append(it.content).append("</font><br/>")
                }
            }
            binding.qas.text = HtmlUtil.fromHtml(checkedQasBuff.toString())
        }
    }

    /**
     * The header is rebuilt on every resume from the stored account, so a login, logout or profile
     * change made on another screen shows up here.
     */
    override fun onResume() {
        super.onResume()
        val account = Hawk.get<Account>("U.Info")
        if (account != null) {
            binding.myName.text = account.nickname
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(account.avatar), binding.icMyHead)
            binding.myIvCode.text = "邀请码：" + account.invitationcode
            binding.myIvCode.visibility = View.VISIBLE
            binding.imgNvip.visibility = View.VISIBLE
        } else {
            binding.myName.text = ""
            binding.icMyHead.setImageResource(R.mipmap.ic_launcher)
            // When logged out, INVISIBLE keeps the code label's space in the layout, while GONE
            // removes the image's space.
            binding.myIvCode.visibility = View.INVISIBLE
            binding.imgNvip.visibility = View.GONE
        }
    }
}
