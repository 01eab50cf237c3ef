/*
 * Shows one product's details and lets the user pick a spec, add it to the cart or buy it. It
 * reads the goods id and mode flags from the launching intent, asks a presenter for a regular or
 * seckill detail, and fills every view in callback once the data arrives. Spec, cart and buy
 * actions share optionid, num and lastDo: pressing a button with no spec chosen opens the specs
 * dialog, and OnSpecSelected then finishes whichever action lastDo recorded. A Handler runs a
 * once-a-second sale countdown from allTime, a bus subscription redraws prices when login state is
 * posted, and onDestroy stops both.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import com.viewpagerindicator.LinePageIndicator
import com.zx.andorid.support.gallery.GalleryAnimationActivity

import gmail.refinewang.utils.ImageUrlUtil
import gmail.refinewang.view.ChildViewPager
import gmail.refinewang.view.TemplateTitle

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

import rx.Observable
import rx.functions.Action1

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.GoodsPicAdapter
import top.nortador.nw.app.dlg.GoodsParamsDialog
import top.nortador.nw.app.dlg.GoodsSpecsDialog
import top.nortador.nw.app.gui.order.CreateOrderUI
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.GoodsDetail
import top.nortador.nw.app.model.GoodsParam
import top.nortador.nw.app.model.GoodsSpecItem
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.presenter.AddCartPresenter
import top.nortador.nw.app.presenter.GoodsDetailPresenter
import top.nortador.nw.app.presenter.impl.AddCartPresenterImpl
import top.nortador.nw.app.presenter.impl.GoodsDetailPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.AddCartView
import top.nortador.nw.app.view.GoodsDetailView

/**
 * goodsDetail is lateinit and is assigned only in callback, so the lazy specsDialog and every
 * click handler that reads it must run after the presenter has answered.
 */
class GoodsDetailUI : BaseUI(), GoodsDetailView, GoodsSpecsDialog.SpecCallback, AddCartView,ChildViewPager.OnSingleTouchListener2 {
    lateinit var goodsId: String
    lateinit var goodsDetail: GoodsDetail
    val goodsParams = ArrayList<GoodsParam>()
    /**
     * Seconds left in the sale; the handler decrements it once per tick and stops when it goes
     * negative.
     */
    var allTime: Int = 0
    var isSeckill = false
    /**
     * Starts true when the intent carries parentordersn, but callback overwrites it from the
     * loaded detail's isexchange field.
     */
    var isexchange = false

    companion object {

        /**
         * Opens a regular product detail; without extra flags onCreate takes the loadDetail
         * branch.
         */
        fun navToThisUI(context: Context, id: String) {
            context.startActivity(Intent(context, GoodsDetailUI::class.java)
                    .putExtra("id", id)
            )
        }

        /**
         * Opens the detail in exchange mode; onCreate sees parentordersn, sets isexchange and
         * hides the add-to-cart button.
         */
        fun navToThisUI(context: Context, id: String,parentordersn: String) {
            context.startActivity(Intent(context, GoodsDetailUI::class.java)
                    .putExtra("id", id)
                    .putExtra("parentordersn",parentordersn)
            )
        }

        /**
         * Opens the detail in seckill mode, which loads via loadSeckillDetail and shows the
         * seckill layout instead of the regular one.
         */
        fun navToThisUI(context: Context, id: String, isSeckill: Boolean) {
            context.startActivity(Intent(context, GoodsDetailUI::class.java)
                    .putExtra("id", id)
                    .putExtra("isSeckill", isSeckill)
            )
        }


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_goods_detail)
        goodsId = intent.getStringExtra("id")
        isSeckill = intent.getBooleanExtra("isSeckill", false)

        // Assigning the flags replaces the paint's existing flags with strike-through alone, so
        // the two original-price labels render crossed out.
        findViewById<TextView>(R.id.goods_skp2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        findViewById<TextView>(R.id.goods_p2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        if(intent.hasExtra("parentordersn")) {
            parentordersn = intent.getStringExtra("parentordersn")
            isexchange = true
        }

        // Seckill mode hides the cart button outright; otherwise the cart button is hidden only
        // when the intent asked for exchange mode.
        if (isSeckill) {
            findViewById<TextView>(R.id.btn_add_car).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_goods).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_sk).visibility = View.VISIBLE
            presenter.loadSeckillDetail(goodsId)
        }
        else {
            findViewById<TextView>(R.id.btn_add_car).visibility = if(isexchange) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_goods).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_sk).visibility = View.GONE
            presenter.loadDetail(goodsId)
        }

    }

    private val presenter: GoodsDetailPresenter by lazy {
        GoodsDetailPresenterImpl(this)
    }

    /**
     * The presenter calls this with the loaded detail. It fills the whole screen and registers all
     * click handlers, so none of them exist before data arrives.
     */
    override fun callback(goodsDetail: GoodsDetail) {
        // Thumbs are read later by the pager adapter and onSingleTouch, so a null list is replaced
        // with an empty one first.
        if (goodsDetail.thumbs == null)
            goodsDetail.thumbs = ArrayList()
        if (!isSeckill) {
            if (goodsDetail.isSaleTime()) {
                // timeend is compared with the current time in whole seconds; for example, a
                // timeend 90061 s from now gives allTime 90061. The countdown starts only when
                // more than 2 seconds remain.
                allTime = (goodsDetail.timeend - System.currentTimeMillis() / 1000).toInt()
                if (allTime > 2) {
                    findViewById<LinearLayout>(R.id.ll_goods).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_sk).visibility = View.VISIBLE
                    handler.sendEmptyMessage(0)
                }
            }

        }

        isexchange = goodsDetail.isexchange==1

        this.goodsDetail = goodsDetail

        findViewById<TextView>(R.id.btn_server).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val map = HashMap<String,String>()
                        map["商品"] = goodsDetail.title
                        ServerUI.navToThisUI(this@GoodsDetailUI,map)
                    }
                }
        )
        findViewById<ChildViewPager>(R.id.vpager).adapter = GoodsPicAdapter(this, goodsDetail.thumbs)

        findViewById<ChildViewPager>(R.id.vpager).setOnSingleTouchListener2(this)
        findViewById<LinePageIndicator>(R.id.indircator).setViewPager(findViewById<ChildViewPager>(R.id.vpager))
        findViewById<TemplateTitle>(R.id.title_template).setBackgroundColor(Color.TRANSPARENT)
        findViewById<TemplateTitle>(R.id.title_template).setTitleText("")

        // Each badge is shown only when its flag is exactly 1; any other value hides it.
        findViewById<TextView>(R.id.goods_istime).visibility = if (goodsDetail.isSaleTime()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.goods_isnew).visibility = if (goodsDetail.isnew == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.goods_ishot).visibility = if (goodsDetail.ishot == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.goods_isrecommand).visibility = if (goodsDetail.isrecommand == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.goods_isdiscount).visibility = if (goodsDetail.isdiscount == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.goods_issendfree).visibility = if (goodsDetail.issendfree == 1) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.goods_title).text = goodsDetail.title
        findViewById<TextView>(R.id.goods_skp1).text = "￥" + goodsDetail.ap()
        findViewById<TextView>(R.id.goods_skp2).text = "原价￥" + goodsDetail.mp()
        // During a sale, non-VIP users see only the mp price with the struck-through original
        // hidden; VIPs keep the ap price and the original price set just above.
        if (goodsDetail.isSaleTime()) {
            if (goodsDetail.isNVip()) {
                findViewById<TextView>(R.id.goods_skp1).text = "￥" + goodsDetail.ap()
                findViewById<TextView>(R.id.goods_skp2).text = "原价￥" + goodsDetail.mp()

            } else {
                findViewById<TextView>(R.id.goods_skp1).text = "￥" + goodsDetail.mp()
                findViewById<TextView>(R.id.goods_skp2).visibility = View.GONE
            }
        }
        // Exchange mode shows mp against productprice; otherwise VIPs see ap against mp, and
        // everyone else sees mp alone with the second label made invisible.
        if(isexchange){
            findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.mp()
            findViewById<TextView>(R.id.goods_p2).text = "￥" + goodsDetail.productprice
            findViewById<TextView>(R.id.goods_p2).visibility = View.VISIBLE
        }
        else if (goodsDetail.isNVip()) {
            findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.ap()
            findViewById<TextView>(R.id.goods_p2).text = "￥" + goodsDetail.mp()
            findViewById<TextView>(R.id.goods_p2).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.mp()
            findViewById<TextView>(R.id.goods_p2).visibility = View.INVISIBLE
        }

        findViewById<TextView>(R.id.goods_weight).text = String.format("重量：%1\$sg", goodsDetail.weight)
        if (1 == goodsDetail.showsales) {
            // Up to four digits print as-is. Longer counts are shown in ten-thousands with one
            // decimal: "123456" gives 123456/10000 = 12 and 123456/1000 % 10 = 3, so the label
            // reads "12.3万" plus the unit.
            if (goodsDetail.sales.matches(Regex("\\d{0,4}"))) {
                findViewById<TextView>(R.id.goods_sales).text = String.format("已售：%1\$s%2\$s", goodsDetail.sales, goodsDetail.unit)
            } else {
                findViewById<TextView>(R.id.goods_sales).text = String.format("已售：%1\$d.%2\$d万%3\$s",
                        Integer.parseInt(goodsDetail.sales) / 10000,
                        Integer.parseInt(goodsDetail.sales) / 1000 % 10, goodsDetail.unit)
            }
        } else {
            findViewById<TextView>(R.id.goods_sales).visibility = View.GONE
        }


        // Only goods with hasoption 1 and a non-empty spec list get a spec picker. Everything else
        // gets optionid 0, so the cart and buy buttons proceed without opening the dialog.
        if(1 == goodsDetail.hasoption && goodsDetail.specs!=null && goodsDetail.specs.size>0) {

            findViewById<LinearLayout>(R.id.btn_sepcs).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // -1 means the dialog was opened only to choose a spec, so OnSpecSelected
                    // updates the label without starting a cart add or an order.
                    lastDo = -1
                    specsDialog.show()
                }
            })

        }
        else{
            optionid = 0
            findViewById<LinearLayout>(R.id.btn_sepcs).visibility = View.GONE
            findViewById<View>(R.id.line_sepcs).visibility = View.GONE
        }

        // A null params list becomes empty so the size check below hides the params row instead of
        // reading null.
        if (goodsDetail.params == null) goodsDetail.params = Collections.emptyList()
        if (goodsDetail.params.size == 0) {
            findViewById<LinearLayout>(R.id.btn_params).visibility = View.GONE
            findViewById<View>(R.id.line_params).visibility = View.GONE
        } else {
            // Joins the param titles with "、" and then deletes the one trailing separator; for
            // example, titles A and B give "A、B".
            val sb = StringBuilder()
            for (item in goodsDetail.params) {
                sb.append(item.title).append("、")
            }
            if (goodsDetail.params.size > 0)
                sb.delete(sb.length - 1, sb.length)
            findViewById<TextView>(R.id.goods_params).text = sb.toString()
            // paramsDialog was built lazily around this same list, so the list is refilled in
            // place rather than replaced.
            this.goodsParams.clear()
            this.goodsParams.addAll(goodsDetail.params)


            findViewById<LinearLayout>(R.id.btn_params).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    paramsDialog.show()
                }
            })
        }



        if (goodsDetail.content == null || goodsDetail.content.length == 0) findViewById<View>(R.id.line_webview).visibility = View.GONE
        else {
            // The HTML content is rendered with no base URL, so relative links in it have nothing
            // to resolve against.
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, goodsDetail.content, "text/html", "UTF-8", null);
        }

        findViewById<TextView>(R.id.btn_add_car).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Records the pending action as add-to-cart; when no spec is chosen yet,
                // OnSpecSelected completes it after the dialog.
                lastDo = 0
                if (optionid == -1) {
                    specsDialog.show()
                    return
                }
                val cartitem = MemberCart()
                cartitem.optionid = optionid
                cartitem.goodsid = Integer.parseInt(goodsId)
                cartitem.total = num
                cartPresenter.add(cartitem)
            }
        })
        findViewById<TextView>(R.id.btn_buy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Seckill purchases go straight to order creation with only the goods id, skipping
                // the spec check, optionid and quantity.
                if (isSeckill) {
                    CreateOrderUI.navToCreateOrderUI(this@GoodsDetailUI, goodsId)
                } else {
                    // Records the pending action as buy, so a spec chosen in the dialog leads
                    // straight to order creation.
                    lastDo = 1
                    if (optionid == -1) {
                        specsDialog.show()
                        return
                    }
                    if(isexchange)
                        CreateOrderUI.navToCreateOrderUI(this@GoodsDetailUI, goodsId, optionid, num,parentordersn)
                    else
                        CreateOrderUI.navToCreateOrderUI(this@GoodsDetailUI, goodsId, optionid, num)
                }
            }
        })

        // On every login-state post, the lower price pair is redrawn with the same exchange, VIP
        // and default rules used above.
        loginState.subscribe(object : Action1<Boolean> {
            override fun call(t: Boolean?) {
                if(isexchange){
                    findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.mp()
                    findViewById<TextView>(R.id.goods_p2).text = "￥" + goodsDetail.productprice
                    findViewById<TextView>(R.id.goods_p2).visibility = View.VISIBLE
                }
                else if (goodsDetail.isNVip()) {
                    findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.ap()
                    findViewById<TextView>(R.id.goods_p2).text = "￥" + goodsDetail.mp()
                    findViewById<TextView>(R.id.goods_p2).visibility = View.VISIBLE

                } else {
                    findViewById<TextView>(R.id.goods_p1).text = "￥" + goodsDetail.mp()
                    findViewById<TextView>(R.id.goods_p2).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Built on first click from goodsParams, which callback has filled by the time the params row
     * is clickable.
     */
    private val paramsDialog by lazy {
        GoodsParamsDialog(this, goodsParams)
    }

    /**
     * Registered lazily under "LOGIN.STATE"; onDestroy unregisters this same observable under the
     * same key.
     */
    val loginState: Observable<Boolean> by lazy {
        RxBus.get().register("LOGIN.STATE", Boolean::class.java)
    }

    /**
     * Needs goodsDetail, so it must not be touched before callback has assigned it.
     */
    val specsDialog by lazy {
        GoodsSpecsDialog(this, goodsDetail, this)
    }
    /**
     * -1 means no spec has been chosen yet; a real option id comes from the dialog, and 0 marks
     * goods without options.
     */
    var optionid = -1
    var num = 1
    /**
     * Pending action for the specs dialog: -1 none, 0 add to cart, 1 buy.
     */
    var lastDo = -1

    var parentordersn: String=""

    /**
     * Stores the chosen option and quantity, then carries out the action recorded in lastDo, with
     * the same cart item or order navigation the buttons use.
     */
    override fun OnSpecSelected(option: GoodsSpecItem, num: Int) {
        findViewById<TextView>(R.id.goods_specs).text = option.title + " x " + num
        this.num = num
        this.optionid = option.id
        if (lastDo == 0) {
            val cartitem = MemberCart()
            cartitem.optionid = optionid
            cartitem.goodsid = Integer.parseInt(goodsId)
            cartitem.total = num
            cartPresenter.add(cartitem)
        } else if (lastDo == 1) {
            if(isexchange) CreateOrderUI.navToCreateOrderUI(this@GoodsDetailUI, goodsId, optionid, num,parentordersn)
            else CreateOrderUI.navToCreateOrderUI(this@GoodsDetailUI, goodsId, optionid, num)

        }

    }

    // Sale countdown: refreshes the day/hour/minute/second labels once a second
    val handler = object : Handler() {
        // Each tick splits allTime into days, hours, minutes and seconds. For example, 90061 gives
        // 1 day, 90061/3600 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second. It then decrements
        // and reschedules itself one second later.
        override fun dispatchMessage(msg: android.os.Message) {
            // Once the countdown passes zero, the detail is marked as no longer in sale time and
            // no further tick is scheduled.
            if (allTime < 0) {
                goodsDetail.istime = 0
                return
            }
            val day = allTime / (60 * 60 * 24)
            // Under one day the day label is hidden, leaving only the hour, minute and second
            // labels.
            if (day < 1) {
                if (findViewById<TextView>(R.id.lbl_day).visibility == View.VISIBLE)
                    findViewById<TextView>(R.id.lbl_day).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.lbl_day).text = String.format(Locale.CHINA, "%1\$d天", day)
            }
            val h = allTime / 3600 % 24
            findViewById<TextView>(R.id.lbl_h).text = String.format(Locale.CHINA, "%1\$02d", h)

            val m = allTime / 60 % 60
            findViewById<TextView>(R.id.lbl_m).text = String.format(Locale.CHINA, "%1\$02d", m)

            val s = allTime % 60
            findViewById<TextView>(R.id.lbl_s).text = String.format(Locale.CHINA, "%1\$02d", s)
            allTime--
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun addCartCallback(response: BaseResponse) {

    }

    private val cartPresenter: AddCartPresenter by lazy {
        AddCartPresenterImpl(this)
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    /**
     * Converts each thumb with ImageUrlUtil.url and opens the gallery at the page currently shown
     * in the pager.
     */
    override fun onSingleTouch(viewPager: ViewPager) {
        val urls = goodsDetail.thumbs.toTypedArray()
        if(goodsDetail.thumbs.size == 0 ) return
        for (i in urls.indices) {
            urls[i] = ImageUrlUtil.url(urls[i])
        }
        startActivity(GalleryAnimationActivity.newIntent(urls, null, viewPager.currentItem))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending tick so the self-rescheduling countdown stops once the screen is
        // destroyed.
        handler.removeMessages(0)
        RxBus.get().unregister("LOGIN.STATE", loginState)

    }



}
