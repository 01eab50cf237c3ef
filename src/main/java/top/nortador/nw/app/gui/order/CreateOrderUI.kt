/*
 * Runs the order checkout screen: intent extras choose between a quick single-goods purchase, a
 * preview by skid, or a plain cart preview, and the presenter answers with a first full render
 * through callback and later re-renders through calculation. The lateinit orderInfo holds the
 * latest result the presenter computed and is read by every handler, so each handler checks
 * isInitialized before using it. Each user choice (dispatch, dispatch type, coupon, quantity,
 * address, exchange goods) builds an OrderInfo from the current selection and passes it to
 * presenter.calculation, whose result replaces orderInfo. Submitting calls presenter.create, and
 * onCreateCallback then opens the payment screen. When the payment screen returns, the order
 * details screen opens and this one finishes. Request codes 202 (address), 205 (payment) and 221
 * (exchange goods) route results back through onActivityResult.
 */
package top.nortador.nw.app.gui.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.ChooseCouponDialog
import top.nortador.nw.app.dlg.ChooseDispatchDialog
import top.nortador.nw.app.dlg.ChooseDispatchTypeDialog
import top.nortador.nw.app.dlg.InputNumDialog
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.LoginUI
import top.nortador.nw.app.gui.PayChooseUI
import top.nortador.nw.app.gui.my.MyAddressUI
import top.nortador.nw.app.listenter.CouponListener
import top.nortador.nw.app.listenter.DispatchListener
import top.nortador.nw.app.listenter.DispatchTypeListener
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.model.Dispatch
import top.nortador.nw.app.model.MemberAddress
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderPayInfo
import top.nortador.nw.app.presenter.OrderCreatePresenter
import top.nortador.nw.app.presenter.impl.OrderCreatePresenterImpl
import top.nortador.nw.app.util.Utils
import top.nortador.nw.app.view.CreateOrderView

/**
 * The suppressed lint check covers the many setText calls built by string concatenation; the class
 * acts as the presenter's view and as the listener for all three choice dialogs and the quantity
 * input dialog.
 */
@SuppressLint("SetTextI18n")
class CreateOrderUI : BaseUI(), CreateOrderView, DispatchListener, DispatchTypeListener, CouponListener, InputNumDialog.InputCompleteListener {

    /**
     * Created on first use; the number typed into it comes back through onInputNumCallback.
     */
    val numDialog by lazy {
        InputNumDialog(this, this)
    }
    /**
     * Replaced only in calculation and callback; until the first presenter reply arrives, reading
     * it would throw, which is why handlers test isInitialized.
     */
    lateinit var orderInfo: OrderInfo
    /**
     * Both views are captured in callback for quick purchases so that calculation can refresh the
     * quantity text without rebuilding the goods list; they stay null until such a row is
     * rendered.
     */
    var goodsNumView: TextView? = null
    var toolsNumView: TextView? = null
    /**
     * Set from the mere presence of the "quick" extra; it enables the quantity tools and the
     * first-goods updates in calculation.
     */
    var bQuick: Boolean = false
    /**
     * Follows the current address's iskaixian value (1 means true); it decides which dispatch
     * dialog opens and which dispatch fields get reset.
     */
    var iskaixian = false

    /**
     * Lazily built with this activity as its view, so presenter results arrive in calculation,
     * callback, calculationExchange and onCreateCallback.
     */
    val presenter: OrderCreatePresenter by lazy { OrderCreatePresenterImpl(this) }


    /**
     * Every overload checks login first and starts nothing when no account is stored.
     */
    companion object {
        fun navToCreateOrderUI(context: Context) {
            if (CreateOrderUI.checkLogin(context)) {
                context.startActivity(Intent(context, CreateOrderUI::class.java))
            }
        }

        /**
         * The skid travels as a string and is turned into an Int with Integer.parseInt wherever an
         * OrderInfo is built.
         */
        fun navToCreateOrderUI(context: Context, skid: String) {
            if (CreateOrderUI.checkLogin(context)) {
                context.startActivity(Intent(context, CreateOrderUI::class.java).putExtra("skid", skid))
            }
        }

        /**
         * Quick purchase of one goods item; goodsId is parsed back to an Int in onCreate, and num
         * and optionid are read with defaults of 1 and 0.
         */
        fun navToCreateOrderUI(context: Context, goodsId: String, optionid: Int, num: Int) {
            if (CreateOrderUI.checkLogin(context)) {
                context.startActivity(Intent(context, CreateOrderUI::class.java).putExtra("quick", true)
                        .putExtra("goodsId", goodsId).putExtra("optionid", optionid).putExtra("num", num))
            }
        }

        /**
         * Same as the quick purchase, plus the exchange marker and the parent order number, which
         * onCreate reads back under the same "parentodersn" key.
         */
        fun navToCreateOrderUI(context: Context, goodsId: String, optionid: Int, num: Int, parentodersn: String) {
            if (CreateOrderUI.checkLogin(context)) {
                context.startActivity(Intent(context, CreateOrderUI::class.java).putExtra("quick", true)
                        .putExtra("goodsId", goodsId).putExtra("optionid", optionid).putExtra("num", num).putExtra("isexchange", 1).putExtra("parentodersn",parentodersn))
            }
        }

        /**
         * A user counts as logged in when Hawk holds an Account under "U.Info"; otherwise the
         * login screen opens and false stops the caller's navigation.
         */
        fun checkLogin(context: Context): Boolean {
            if (Hawk.get<Account>("U.Info") == null) {
                LoginUI.navToLoginOnly(context)
                return false
            }
            return true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_order_create)
        var cart: MemberCart? = null
        // Only the key's presence matters; the boolean stored under it is never read.
        bQuick = intent.hasExtra("quick")
        // Builds a one-item cart from the extras; with no "quick" extra, cart stays null and the
        // preview covers the ordinary cart.
        if (bQuick) {
            cart = MemberCart()
            cart.goodsid = Integer.parseInt(intent.getStringExtra("goodsId"))
            cart.total = intent.getIntExtra("num", 1)
            cart.optionid = intent.getIntExtra("optionid", 0)
            if (intent.hasExtra("isexchange")){
                cart.isexchange = 1
                cart.parentordersn = intent.getStringExtra("parentodersn")
            }

        }
        // A skid extra takes precedence, so a quick cart built above is then ignored.
        if (intent.hasExtra("skid")) {
            presenter.preskview(intent.getStringExtra("skid"))
        } else {
            presenter.preview(cart)
        }
        // The dialog is chosen when the user clicks, so an address change that flips iskaixian
        // takes effect on the next tap.
        findViewById<RelativeLayout>(R.id.btn_dispatch).setOnClickListener {
            if (iskaixian) {
                dispatchTypeDialog.show()
            } else {
                dispatchDialog.show()
            }
        }

        findViewById<RelativeLayout>(R.id.btn_coupon).setOnClickListener { couponDialog.show() }
        findViewById<RelativeLayout>(R.id.btn_order_address).setOnClickListener { MyAddressUI.navToThisUI(this@CreateOrderUI, 202) }
        // Registering a click listener makes a view clickable again, so these three lines must
        // come after the listeners; callback turns them back on once orderInfo exists.
        findViewById<RelativeLayout>(R.id.btn_dispatch).isClickable = false
        findViewById<RelativeLayout>(R.id.btn_coupon).isClickable = false
        findViewById<RelativeLayout>(R.id.btn_order_address).isClickable = false

        // An exchange order cannot itself pick exchange goods.
        if (intent.hasExtra("isexchange")){
            findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
        }

        findViewById<RelativeLayout>(R.id.btn_exchange).setOnClickListener {
            if (this::orderInfo.isInitialized){
                // Passes the goods total as a string and the goods count; the chosen goods returns
                // under request code 221.
                ExchangeGoodsUI.navToThisUI(this@CreateOrderUI,orderInfo.goodsprice.toString(),orderInfo.goodsnum,221)
            }
        }
        // long press on the exchange list drops the chosen exchange goods
        findViewById<LinearLayout>(R.id.exchange_goods_list).setOnLongClickListener {
            // With the list emptied, calculation finds isexchange 0 and no exchange goods, asks
            // the presenter again, and the exchange button can reappear.
            if (this::orderInfo.isInitialized) {
                orderInfo.exchangeGoodsList.clear()
                presenter.calculation(orderInfo)
            }
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * All three dialogs are created on first use; the dispatch dialog's entries are supplied in
     * callback through setDispatchList.
     */
    val dispatchDialog by lazy { ChooseDispatchDialog(this@CreateOrderUI, this, this) }
    val dispatchTypeDialog by lazy { ChooseDispatchTypeDialog(this@CreateOrderUI, this) }
    val couponDialog by lazy { ChooseCouponDialog(this@CreateOrderUI, this, this) }

    /**
     * Regular dispatch choice: the new OrderInfo takes the chosen dispatch id, and
     * cityexpressstate and dispatchtype are not copied from the current order.
     */
    override fun onClick(data: Dispatch) {
        dispatchDialog.cancel()
        if (!this::orderInfo.isInitialized) {
            return
        }
        // A fresh object is sent, so orderInfo keeps driving the screen until the presenter's
        // result replaces it.
        val info = OrderInfo()
        info.remark = orderInfo.remark
        info.addressid = orderInfo.addressid
        info.dispatchid = data.id
        info.couponid = orderInfo.couponid
        info.isexchange = orderInfo.isexchange
        info.exchangeGoodsList = orderInfo.exchangeGoodsList
        info.parentordersn = orderInfo.parentordersn
        // Orders opened by skid send the skid instead of a goods list, and the same choice is made
        // in every handler that builds an OrderInfo.
        if (intent.hasExtra("skid")) {
            info.skid = Integer.parseInt(intent.getStringExtra("skid"))
        } else {
            info.goodsList = orderInfo.goodsList
        }
        presenter.calculation(info)
    }

    /**
     * Dispatch-type choice for iskaixian addresses: dispatchid is forced to 0. Type "1" gives
     * cityexpressstate 1 and dispatchtype 0, type "2" gives dispatchtype 1 and cityexpressstate 0,
     * and any other value sets neither field.
     */
    override fun onClick(type: String) {
        dispatchTypeDialog.cancel()
        if (!this::orderInfo.isInitialized) {
            return
        }
        var info = OrderInfo()
        info.remark = orderInfo.remark
        info.addressid = orderInfo.addressid
        info.dispatchid = 0
        info.couponid = orderInfo.couponid
        info.isexchange = orderInfo.isexchange
        info.exchangeGoodsList = orderInfo.exchangeGoodsList
        info.parentordersn = orderInfo.parentordersn
        if (type == "1") {
            info.cityexpressstate = 1
            info.dispatchtype = 0
        } else if (type == "2") {
            info.dispatchtype = 1
            info.cityexpressstate = 0
        }
        if (intent.hasExtra("skid")) {
            info.skid = Integer.parseInt(intent.getStringExtra("skid"))
        } else {
            info.goodsList = orderInfo.goodsList
        }
        presenter.calculation(info)
    }


    /**
     * A null coupon means "no coupon": the label is cleared and couponid is 0. Unlike the dispatch
     * handlers, this one copies dispatchid and the city-express fields, so the current delivery
     * choice is kept.
     */
    override fun onCouponClick(data: Coupon?) {
        couponDialog.cancel()
        if (!this::orderInfo.isInitialized) {
            return
        }
        val info = OrderInfo()
        if (data == null) {
            findViewById<TextView>(R.id.txt_coupon).text = ""
            info.couponid = 0
        } else {
            info.couponid = data.id
        }
        info.isexchange = orderInfo.isexchange
        info.exchangeGoodsList = orderInfo.exchangeGoodsList
        info.parentordersn = orderInfo.parentordersn
        info.remark = orderInfo.remark
        info.addressid = orderInfo.addressid
        info.dispatchid = orderInfo.dispatchid
        info.cityexpressstate = orderInfo.cityexpressstate
        info.dispatchtype = orderInfo.dispatchtype
        if (intent.hasExtra("skid")) {
            info.skid = Integer.parseInt(intent.getStringExtra("skid"))
        } else {
            info.goodsList = orderInfo.goodsList
        }

        presenter.calculation(info)
    }

    /**
     * Nothing is sent without an address. The remark is copied from the text field into orderInfo
     * before the confirmation dialog, and presenter.create runs only on the positive button.
     */
    fun submitOrder() {
        if (!this::orderInfo.isInitialized) {
            return
        }
        if (orderInfo.addressid == null) {
            NwApplication.showToast("请选择地址后重试")
            return
        }
        orderInfo.remark = findViewById<EditText>(R.id.remark).text.toString()
        AlertDialog.Builder(this).setTitle("系统提示").setMessage("确认提交订单？").setPositiveButton("确认", { _, _ ->
            presenter.create(orderInfo)
        })
                .setNegativeButton("取消", null).create().show()
    }

    /**
     * Presenter reply to calculationExchange: the exchange button shows only when exchange is
     * allowed and no exchange goods has been chosen yet, so at most one exchange goods can be
     * picked.
     */
    override fun calculationExchange(exchange: Boolean) {
        findViewById<RelativeLayout>(R.id.btn_exchange).visibility = if (exchange) View.VISIBLE else View.GONE
        if (!exchange) return
        if (!this::orderInfo.isInitialized) return
        if (orderInfo.exchangeGoodsList.isNotEmpty()) findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
    }

    /**
     * Re-render after each recalculation. Unlike callback, it leaves the goods list, the clickable
     * flags, the buy listener and the dispatch list alone, and in quick mode it refreshes the
     * quantity through the saved views.
     */
    override fun calculation(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        // A null list becomes empty so that the isEmpty checks and the loop below work.
        if (orderInfo.exchangeGoodsList == null){
            orderInfo.exchangeGoodsList = ArrayList<OrderGoods>()
        }
        if(orderInfo.isexchange != null && orderInfo.isexchange == 1){
            findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
            findViewById<LinearLayout>(R.id.exchange_goods_list).visibility = View.GONE
        }else{
            if (orderInfo.exchangeGoodsList.isNullOrEmpty()){
                findViewById<LinearLayout>(R.id.exchange_goods_list).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.exchange_goods_list).visibility = View.VISIBLE
            }
        }
        // Eligibility is asked only while no exchange goods is chosen; the answer arrives in
        // calculationExchange.
        if (orderInfo.isexchange != null && orderInfo.isexchange == 0 && orderInfo.exchangeGoodsList.isEmpty()) {
            presenter.calculationExchange(orderInfo.goodsprice,orderInfo.goodsnum,orderInfo.isCategorySingle)
        }
        // Rebuilt from scratch on every calculation so that removed goods disappear.
        findViewById<LinearLayout>(R.id.exchange_goods_list).removeAllViews()
        for(g in orderInfo.exchangeGoodsList){
            val item = layoutInflater.inflate(R.layout.item_order_goods, null)
            findViewById<LinearLayout>(R.id.exchange_goods_list).addView(item)
            item.findViewById<TextView>(R.id.goods_tag).visibility = View.VISIBLE
            item.findViewById<TextView>(R.id.goods_cancel).visibility = View.VISIBLE
            // The per-item cancel button reuses the list's long-press handler, which clears the
            // list and recalculates.
            item.findViewById<TextView>(R.id.goods_cancel).setOnClickListener {
                findViewById<LinearLayout>(R.id.exchange_goods_list).performLongClick()
            }
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(g.thumb), item.findViewById<ImageView>(R.id.goods_thumb), NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)
            item.findViewById<TextView>(R.id.goods_title).text = g.title
            item.findViewById<TextView>(R.id.goods_num).text = "x" + g.total
            if (g.optionname != null && g.optionname.isNotEmpty()) {
                item.findViewById<TextView>(R.id.goods_option).text = "规格：" + g.optionname
            }
            item.findViewById<TextView>(R.id.goods_price).text = g.rp()
        }
        // iskaixian is recomputed from the returned address each time, and a missing address
        // resets it and blanks the address fields.
        iskaixian = false
        if (orderInfo.address != null) {
            iskaixian = 1 == orderInfo.address.iskaixian
            findViewById<TextView>(R.id.address_name).text = orderInfo.address.realname
            findViewById<TextView>(R.id.address_phone).text = orderInfo.address.mobile
            findViewById<TextView>(R.id.address_content).text = String.format("%1\$s %2\$s %3\$s %4\$s", orderInfo.address.province, orderInfo.address.city, orderInfo.address.area, orderInfo.address.address)
        } else {
            iskaixian = false
            findViewById<TextView>(R.id.address_name).text = ""
            findViewById<TextView>(R.id.address_phone).text = ""
            findViewById<TextView>(R.id.address_content).text = ""
        }
        if (orderInfo.coupon == null) {
            findViewById<TextView>(R.id.txt_coupon).text = ""
        } else {
            findViewById<TextView>(R.id.txt_coupon).text = orderInfo.coupon.name
        }
        if (orderInfo.dispatch == null) {
            findViewById<TextView>(R.id.lbl_dispatch).text = ""
        } else {
            findViewById<TextView>(R.id.lbl_dispatch).text = orderInfo.dispatch.name
        }
        buildSaleInfoView()
        // Shows goodsprice minus discountprice; for example 100.00 minus 15.5 gives 84.50, and
        // setScale(2) keeps it as "￥84.50".
        findViewById<TextView>(R.id.goodsprice).text = "￥" + orderInfo.goodsprice.subtract(orderInfo.discountprice).setScale(2)
        findViewById<TextView>(R.id.dispatchprice).text = "+￥" + orderInfo.dispatchprice.setScale(2)
        findViewById<TextView>(R.id.couponprice).text = "-￥" + orderInfo.couponprice.setScale(2)
        findViewById<TextView>(R.id.price).text = "￥" + orderInfo.price.setScale(2)

        // Only the first goods is updated because quick mode renders a single goods row.
        if (bQuick) {
            if (orderInfo.goodsList != null && !orderInfo.goodsList.isEmpty()) {
                val goods = orderInfo.goodsList[0]
                goodsNumView?.text = "x" + goods.total
                toolsNumView?.text = goods.total.toString()
            }
        }
    }

    /**
     * First full render after the preview. It enables the three selection buttons and the buy
     * button, builds the goods list, passes the dispatch options to the dialog and applies the
     * address-based dispatch reset.
     */
    override fun callback(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        findViewById<RelativeLayout>(R.id.btn_dispatch).isClickable = true
        findViewById<RelativeLayout>(R.id.btn_coupon).isClickable = true
        findViewById<RelativeLayout>(R.id.btn_order_address).isClickable = true
        findViewById<TextView>(R.id.btn_buy).setOnClickListener { submitOrder() }

        if (orderInfo.isexchange != null && orderInfo.isexchange == 1){
            findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
        }

        if (orderInfo.address != null) {
            findViewById<TextView>(R.id.address_name).text = orderInfo.address.realname
            findViewById<TextView>(R.id.address_phone).text = orderInfo.address.mobile
            findViewById<TextView>(R.id.address_content).text = String.format("%1\$s %2\$s %3\$s %4\$s", orderInfo.address.province, orderInfo.address.city, orderInfo.address.area, orderInfo.address.address)
        }
        // The goods rows are inflated without a parent and then added to the list container.
        findViewById<LinearLayout>(R.id.goods_list).removeAllViews()
        for (goods in orderInfo.goodsList) {

            val item = layoutInflater.inflate(R.layout.item_order_goods, null)
            findViewById<LinearLayout>(R.id.goods_list).addView(item)

            if (this.orderInfo.isexchange != null && this.orderInfo.isexchange == 1){
                item.findViewById<TextView>(R.id.goods_tag).visibility = View.VISIBLE
            }

            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods.thumb), item.findViewById<ImageView>(R.id.goods_thumb), NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)
            item.findViewById<TextView>(R.id.goods_title).text = goods.title
            item.findViewById<TextView>(R.id.goods_num).text = "x" + goods.total
            // Overwritten for each row, so it ends on the last row rendered; in quick mode the
            // loop breaks after the first, leaving it on the first goods.
            goodsNumView = item.findViewById<TextView>(R.id.goods_num)
            if (goods.optionname != null) {
                item.findViewById<TextView>(R.id.goods_option).text = "规格：" + goods.optionname
            }
            item.findViewById<TextView>(R.id.goods_price).text = goods.rp()


            if (bQuick) {

                // The quantity tools row goes directly below its goods row, and its number view is
                // saved so calculation can refresh it.
                val tools = layoutInflater.inflate(R.layout.tools_layout_num, null)
                findViewById<LinearLayout>(R.id.goods_list).addView(tools)
                tools.findViewById<TextView>(R.id.sepc_num).text = goods.total.toString()
                toolsNumView = tools.findViewById<TextView>(R.id.sepc_num)

                // Decrement is accepted only while the result stays above 0, so from 1 the value
                // stays 1; an empty field shows a toast instead.
                tools.findViewById<ImageView>(R.id.btn_sub).setOnClickListener {
                    if (tools.findViewById<TextView>(R.id.sepc_num).text.isEmpty()) {
                        NwApplication.showToast("数量不能为空")
                        return@setOnClickListener
                    }
                    val num =  Integer.parseInt(tools.findViewById<TextView>(R.id.sepc_num).text.toString()) - 1
                    if (num > 0){
                        tools.findViewById<TextView>(R.id.sepc_num).text = num.toString()
                        // The shown number updates immediately, and calQuick asks for a
                        // recalculation whose result is written back through calculation.
                        calQuick(num)
                    }
                }

                // Opens the input dialog seeded with the current number; an empty field opens
                // nothing.
                tools.findViewById<TextView>(R.id.sepc_num).setOnClickListener {
                    val numStr = tools.findViewById<TextView>(R.id.sepc_num).text.toString()
                    if (numStr.isNotEmpty()){
                        numDialog.show(Integer.parseInt(numStr))
                    }
                }

                // Increment is accepted only below 1000, so 999 is the largest quantity reachable
                // this way.
                tools.findViewById<ImageView>(R.id.btn_add).setOnClickListener {
                    if (tools.findViewById<TextView>(R.id.sepc_num).text.isEmpty()) {
                        NwApplication.showToast("数量不能为空")
                        return@setOnClickListener
                    }
                    val num = Integer.parseInt(tools.findViewById<TextView>(R.id.sepc_num).text.toString()) + 1
                    if (num < 1000){
                        tools.findViewById<TextView>(R.id.sepc_num).text = num.toString()
                        calQuick(num)
                    }
                }
                // quick buy shows only the first goods with its quantity tools
                break
            }
        }

        // Same null-to-empty normalization as in calculation, needed before the isEmpty checks
        // below.
        if (orderInfo.exchangeGoodsList == null){
            orderInfo.exchangeGoodsList = ArrayList<OrderGoods>()
        }
        if(orderInfo.isexchange != null && orderInfo.isexchange == 1){
            findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
        }else{
            if (orderInfo.isexchange != null && orderInfo.isexchange == 0){
                if (orderInfo.exchangeGoodsList!=null && !orderInfo.exchangeGoodsList.isEmpty()){
                    findViewById<RelativeLayout>(R.id.btn_exchange).visibility = View.GONE
                }
            }
        }
        // Here eligibility is asked even when exchange goods are present, and calculationExchange
        // then hides the button again for a non-empty list.
        if (orderInfo.isexchange != null && orderInfo.isexchange == 0){
            presenter.calculationExchange(orderInfo.goodsprice,orderInfo.goodsnum,orderInfo.isCategorySingle)
        }

        iskaixian = false
        if (orderInfo.address != null) {
            iskaixian = 1 == orderInfo.address.iskaixian
            findViewById<TextView>(R.id.address_name).text = orderInfo.address.realname
            findViewById<TextView>(R.id.address_phone).text = orderInfo.address.mobile
            findViewById<TextView>(R.id.address_content).text = String.format("%1\$s %2\$s %3\$s %4\$s", orderInfo.address.province, orderInfo.address.city, orderInfo.address.area, orderInfo.address.address)
        } else {
            iskaixian = false
            findViewById<TextView>(R.id.address_name).text = ""
            findViewById<TextView>(R.id.address_phone).text = ""
            findViewById<TextView>(R.id.address_content).text = ""
        }
        // For an address flagged iskaixian, the regular dispatch id is cleared and the choice is
        // made through dispatchTypeDialog. For other addresses, the city-express fields are reset.
        if (iskaixian) {
            findViewById<TextView>(R.id.lbl_dispatch).text = ""
            this.orderInfo.dispatchid = 0
        } else {
            this.orderInfo.cityexpressstate = 0
            this.orderInfo.dispatchtype = 0
        }
        if (orderInfo.coupon == null) {
            findViewById<TextView>(R.id.txt_coupon).text = ""
        } else {
            findViewById<TextView>(R.id.txt_coupon).text = orderInfo.coupon.name
        }
        // Runs after the iskaixian branch, so the label always ends as the dispatch name, or empty
        // when there is no dispatch.
        findViewById<TextView>(R.id.lbl_dispatch).text = orderInfo.dispatch?.name

        // Gives the dispatch dialog its options before the user can open it.
        dispatchDialog.setDispatchList(orderInfo.dispatchList)
        buildSaleInfoView()
        findViewById<TextView>(R.id.goodsprice).text = "￥" + orderInfo.goodsprice?.subtract(orderInfo.discountprice)?.setScale(2)
        findViewById<TextView>(R.id.dispatchprice).text = "+￥" + orderInfo.dispatchprice?.setScale(2)
        findViewById<TextView>(R.id.couponprice).text = "-￥" + orderInfo.couponprice?.setScale(2)
        findViewById<TextView>(R.id.price).text = "￥" + orderInfo.price?.setScale(2)

    }

    /**
     * Hides the sales block when there are no sale entries; otherwise it rebuilds one row per
     * entry, with an 8dp top margin converted to pixels through Utils.dip2px and one layout params
     * object shared by all rows.
     */
    fun buildSaleInfoView() {
        if (!this::orderInfo.isInitialized) {
            return
        }
        if (orderInfo.saleInfoList == null || orderInfo.saleInfoList.isEmpty()) {
            findViewById<LinearLayout>(R.id.sales).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.sales).removeAllViews()
        findViewById<LinearLayout>(R.id.sales).visibility = View.VISIBLE
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = Utils.dip2px(this, 8f)
        for (saleInfoMap in orderInfo.saleInfoList) {
            val saleItem = layoutInflater.inflate(R.layout.item_order_sale, null)
            saleItem.findViewById<TextView>(R.id.sale_name).text = saleInfoMap.name
            saleItem.findViewById<TextView>(R.id.sale_price).text = "-￥" + saleInfoMap.price
            findViewById<LinearLayout>(R.id.sales).addView(saleItem, lp)
        }
    }

    /**
     * Copies the current selection, including the city-express fields, and sets the new quantity.
     * goodsList is the same list object as orderInfo.goodsList, so the first goods' total in
     * orderInfo changes at once as well.
     */
    fun calQuick(num: Int) {
        if (!this::orderInfo.isInitialized) {
            return
        }
        val info = OrderInfo()
        info.remark = orderInfo.remark
        info.addressid = orderInfo.addressid
        info.dispatchid = orderInfo.dispatchid
        info.couponid = orderInfo.couponid
        info.cityexpressstate = orderInfo.cityexpressstate
        info.dispatchtype = orderInfo.dispatchtype
        info.goodsList = orderInfo.goodsList
        info.goodsList[0].total = num
        info.isexchange = orderInfo.isexchange
        info.parentordersn = orderInfo.parentordersn
        info.exchangeGoodsList = orderInfo.exchangeGoodsList
        presenter.calculation(info)
    }

    /**
     * The dialog reports the quantity as text, which is parsed before recalculating.
     */
    override fun onInputNumCallback(num: String) {
        calQuick(Integer.parseInt(num))
    }

    /**
     * The payment info takes the total shown on this screen, and ordersn is kept so the details
     * screen can open after payment. The response goes to the payment screen as JSON under request
     * code 205.
     */
    override fun onCreateCallback(response: OrderPayInfo) {
        response.price = orderInfo.price
        orderInfo.ordersn = response.ordersn
        startActivityForResult(PayChooseUI.newIntent(this@CreateOrderUI, Gson().toJson(response)), 205)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned exchange goods replaces any earlier one, keeping the list at most one long,
        // and the return skips the other request codes.
        if (requestCode == 221 && resultCode == Activity.RESULT_OK) {
            val orderGoods = Gson().fromJson(data?.getStringExtra("orderGoods"),OrderGoods::class.java)
            orderInfo.exchangeGoodsList.clear()
            orderInfo.exchangeGoodsList.add(orderGoods)
            presenter.calculation(orderInfo)
            return
        }

        // Runs whatever the result code is, so leaving the payment screen always opens the order
        // details and closes this screen.
        if (requestCode == 205) {
            startActivity(OrderInfoUI.newIntent(this@CreateOrderUI, orderInfo.ordersn))
            finish()
        }

        // Address picked: the fields are shown at once and addressid is updated before any
        // recalculation.
        if (requestCode == 202 && RESULT_OK == resultCode && data != null) {
            val address = Gson().fromJson(data.getStringExtra("data"), MemberAddress::class.java)
            findViewById<TextView>(R.id.address_name).text = address.realname
            findViewById<TextView>(R.id.address_phone).text = address.mobile
            findViewById<TextView>(R.id.address_content).text = String.format("%1\$s %2\$s %3\$s %4\$s", address.province, address.city, address.area, address.address)
            orderInfo.addressid = address.id
            // Moving from an iskaixian address to one without it clears every dispatch field, asks
            // the user by toast to choose a dispatch again, and returns without recalculating.
            if (iskaixian && address.iskaixian == 0) {
                this.iskaixian = false
                orderInfo.dispatchid = 0
                this.orderInfo.cityexpressstate = 0
                this.orderInfo.dispatchtype = 0
                findViewById<TextView>(R.id.lbl_dispatch).text = ""
                NwApplication.showToast("请选择配送方式")
                return
            }
            // Otherwise the flag follows the new address and the same reset as in callback applies
            // before recalculating: iskaixian clears dispatchid, and the other case clears the
            // city-express fields.
            this.iskaixian = address.iskaixian == 1
            if (iskaixian) {
                findViewById<TextView>(R.id.lbl_dispatch).text = ""
                orderInfo.dispatchid = 0
            } else {
                this.orderInfo.cityexpressstate = 0
                this.orderInfo.dispatchtype = 0
            }
            presenter.calculation(orderInfo)
        }
    }
}
