/*
 * Runs the home screen. A presenter's HomeModel callback fills a notice strip, an ad pager and two
 * goods lists. Two main-thread Handlers rotate the ads and the notices on timers: the ad timer
 * moves one page per tick and onPageSelected re-arms it, while the notice timer re-arms itself.
 * onPause stops both timers and onResume starts them again. Goods without options go straight to
 * the cart presenter, while other goods go through a spec dialog that reports back via
 * onSpecSelected. RxBus streams registered in initData refresh the lists and the notice badge, and
 * onDestroyView unregisters them.
 */
package top.nortador.nw.app.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.up678.scan.client.android.CaptureActivity

import gmail.refinewang.view.ChildViewPager
import gmail.refinewang.view.RecyclerViewScrollView

import java.util.Collections

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import rx.Observable

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.ADAdapter
import top.nortador.nw.app.adapters.HomeAdapter
import top.nortador.nw.app.adapters.HomeDiscountAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Home
import top.nortador.nw.app.adapters.MarginDecoration4HomeDiscount
import top.nortador.nw.app.databinding.FragmentHomeBinding
import top.nortador.nw.app.dlg.GoodsSpecsSimpleDialog
import top.nortador.nw.app.gui.CouponsCenterUI
import top.nortador.nw.app.gui.GoodsDetailUI
import top.nortador.nw.app.gui.GoodsSearchUI
import top.nortador.nw.app.gui.MainUI
import top.nortador.nw.app.gui.NoticeUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.gui.SkillsUI
import top.nortador.nw.app.listenter.GoodsInfoListener
import top.nortador.nw.app.model.Ad
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.GoodsSpecItem
import top.nortador.nw.app.model.HomeModel
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.model.Notice
import top.nortador.nw.app.presenter.AddCartPresenter
import top.nortador.nw.app.presenter.GoodsSpecsPresenter
import top.nortador.nw.app.presenter.HomePresenter
import top.nortador.nw.app.presenter.impl.AddCartPresenterImpl
import top.nortador.nw.app.presenter.impl.GoodsSpecsPresenterImpl
import top.nortador.nw.app.presenter.impl.HomePresenterImpl
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.util.Utils
import top.nortador.nw.app.view.AddCartView
import top.nortador.nw.app.view.HomeFragmentView

/**
 * 首页
 */
class HomeFragment : BaseFragment(), HomeFragmentView
        , RecyclerViewScrollView.ScrollViewListener
        , ViewPager.OnPageChangeListener
        , ChildViewPager.OnSingleTouchListener2
        , AddCartView, GoodsInfoListener, GoodsSpecsSimpleDialog.SpecCallback {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    // Called on a tap on the ad pager. It looks up the ad on the current page; before the first
    // callback there is no adapter, so the tap is ignored.
    override fun onSingleTouch(viewPager: ViewPager) {
        if (adAdapter == null) {
            return
        }
        val ad: Ad? = adAdapter?.getItem(viewPager.currentItem)
        // Type "1" opens ServerUI with the ad's title and link, and type "5" treats the link as a
        // goods id for the detail screen. Any other type, or a null ad, does nothing.
        when (ad?.type) {
            "1" -> {
                ServerUI.navToThisUI(context!!, ad!!.title, ad.link)
            }

            "5" -> {
                GoodsDetailUI.navToThisUI(context!!, ad!!.link)
            }
        }
    }

    override fun onScrollChanged(scrollView: RecyclerViewScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {

    }

    override fun addCart(goods: GoodsInfo) {
        // With no options the cart entry is fixed: option id 0 and quantity 1. Otherwise the specs
        // are loaded first and the dialog is built from the first spec group only, so an empty
        // spec list from the presenter would fail on it[0].
        if (goods.hasoption == 0) //  无规格
        {
            val cart = MemberCart()
            cart.optionid = 0
            cart.goodsid = goods.id.toInt()
            cart.total = 1
            cartPresenter.add(cart)
        } else {
            specsPresenter.loadSpecs(goods.id) { it ->
                GoodsSpecsSimpleDialog(context!!, goods, it[0], this).show()
            }
        }
    }

    // Receives the option and quantity chosen in the dialog and sends the same kind of MemberCart
    // as the no-option path, but with the real option id and count.
    override fun onSpecSelected(goods: GoodsInfo, option: GoodsSpecItem, num: Int): Boolean {
        val cart = MemberCart()
        cart.optionid = option.id
        cart.goodsid = goods.id.toInt()
        cart.total = num
        cartPresenter.add(cart)
        return true
    }

    // Each page change cancels any pending advance, so manual swipes and automatic ticks never
    // stack up. Then one new tick is scheduled, but only while MainUI shows tab 0, so the ads stop
    // rotating while the user is on another tab.
    override fun onPageSelected(position: Int) {
        mAdPlayHandler.removeMessages(0)
        // The pager only re-arms its autoplay while the hosting MainUI's currentTab is 0. This cast
        // requires the fragment to be hosted by MainUI.
        if ((activity as MainUI).currentTab === 0) {
            mAdPlayHandler.sendEmptyMessageDelayed(0, adTime)
        }
    }


    lateinit var binding: FragmentHomeBinding
    lateinit var homeNoticeNum: Badge
    private val presenter: HomePresenter by lazy { HomePresenterImpl(this) }
    private val cartPresenter: AddCartPresenter by lazy { AddCartPresenterImpl(this) }
    private val specsPresenter: GoodsSpecsPresenter by lazy { GoodsSpecsPresenterImpl(this) }
    private val myInfoPresenter: MyInfoPresenterImpl by lazy { MyInfoPresenterImpl(this) }
    val height: Int by lazy { Utils.dip2px(context, 220F) }
    // callback clears and refills this list in place, then notifies the adapter built with it, so
    // the list object is never replaced.
    val items: ArrayList<GoodsInfo> by lazy { ArrayList<GoodsInfo>() }
    val itemsDiscount: ArrayList<GoodsInfo> by lazy { ArrayList<GoodsInfo>() }
    val ps: ArrayList<Int> by lazy { ArrayList<Int>() }
    val itemDecoration: MarginDecoration4Home by lazy { MarginDecoration4Home(context!!) }
    val discountItemDecoration: MarginDecoration4HomeDiscount by lazy { MarginDecoration4HomeDiscount(context!!) }

    val adapter: HomeAdapter by lazy { HomeAdapter(context!!, items, this) }
    val discountAdapter: HomeDiscountAdapter by lazy { HomeDiscountAdapter(context!!, itemsDiscount) }
    lateinit var loginState: Observable<Boolean>
    lateinit var noticeNumState: Observable<Boolean>
    // Stays null until the first callback. After that, each callback replaces it with an adapter
    // over that response's ads.
    var adAdapter: ADAdapter? = null
    // Delay in milliseconds between ad advances. Until a response gives a timeout it is 3600 ms;
    // callback recomputes it.
    internal var adTime: Long = 60 * 60
    internal val noticeTime = 5000L

    // Each message advances the pager by one page and wraps at the end, for example from 2 of 3
    // back to 0. The next tick is not sent from here; it comes from onPageSelected, which fires
    // because the page changed.
    val mAdPlayHandler: Handler by lazy {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // 切换到下一张广告，翻页后由 onPageSelected 继续计时
                val count = adAdapter?.count ?: 0
                // With no ads there is no page change and so nothing re-arms the timer. Autoplay
                // then stays stopped until callback or onResume schedules it again.
                if (count > 0) {
                    binding.vpager.currentItem = (binding.vpager.currentItem + 1) % count
                }
            }
        }
    }
    // Unlike the ad timer, this one reschedules itself on every tick, even with zero or one
    // notice, until onPause or onDestroy removes its messages.
    val mNoticePlayHandler: Handler by lazy {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // 公告轮播：把第一条移到末尾
                if (binding.tips.childCount > 1) {
                    val first = binding.tips.getChildAt(0)
                    binding.tips.removeViewAt(0)
                    binding.tips.addView(first)
                }
                sendEmptyMessageDelayed(0, noticeTime)
            }
        }
    }
    var notices: ArrayList<Notice> = ArrayList()


    // loginState and noticeNumState are both assigned in initData, so checking one covers both. If
    // initData never ran, the return skips unregistering streams that were never registered.
    override fun onDestroyView() {
        super.onDestroyView()
        // Both were registered by this view's initData, if it ran.
        if (!this::loginState.isInitialized) return
        RxBus.get().unregister("LOGIN.STATE", loginState)
        RxBus.get().unregister("NOTICE.NUM.STATE", noticeNumState)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        // Attaches the scroll listener only after the first layout pass, and removes itself so
        // this happens once.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeGlobalOnLayoutListener(this)
                binding.scrollView.scrollViewListener = this@HomeFragment
            }
        })
        // The refresh indicator is turned off again in callback, which runs when loadData
        // delivers.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            presenter.loadData()
        }
        binding.homeCoupons.setOnClickListener {
            CouponsCenterUI.navToThisUI(context!!)
        }
        binding.homeCopy.setOnClickListener {
            ServerUI.navToThisUI(context!!, "公司资质", "https://qualification.example/m2/page")

        }
        binding.tipsMore.setOnClickListener {
            NoticeUI.navToThisUI(context!!)
        }
        binding.homeSkill.setOnClickListener { SkillsUI.navToThisUI(context!!) }
        // Request code 215 must match the branch in onRequestPermissionsResult, which starts the
        // scanner only when the camera permission is granted.
        binding.btnQr.setOnClickListener { requestPermissions(arrayOf(Manifest.permission.CAMERA), 215) }
        binding.vpager.setOnSingleTouchListener2(this)
        binding.indircator.setOnPageChangeListener(this)

        val goodsLayoutManager = GridLayoutManager(context!!, 2)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = goodsLayoutManager
        binding.recyclerView.adapter = adapter

        val discountLayoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewDiscount.addItemDecoration(discountItemDecoration)
        binding.recyclerViewDiscount.setHasFixedSize(true)
        binding.recyclerViewDiscount.layoutManager = discountLayoutManager
        binding.recyclerViewDiscount.adapter = discountAdapter

        presenter.loadData()
        binding.tvSearch.setOnClickListener {
            GoodsSearchUI.navToThis(context!!)
        }

        // Both streams are kept in fields so onDestroyView can unregister the exact instances
        // registered here.
        loginState = RxBus.get().register<Boolean>("LOGIN.STATE")
        noticeNumState = RxBus.get().register<Boolean>("NOTICE.NUM.STATE")
        loginState.subscribe { adapter.notifyDataSetChanged(); discountAdapter.notifyDataSetChanged() }
        homeNoticeNum = QBadgeView(context!!)
                .bindTarget(binding.homeNotice)
                .setBadgeGravity(Gravity.CENTER or Gravity.END)
        // A non-null event triggers a fresh count query, and the badge shows the number returned.
        // The event's own Boolean value is not used.
        noticeNumState.subscribe {
            it?.let { myInfoPresenter.findNoticeNum({ homeNoticeNum.badgeNumber = it }) }
        }

        // Fetches the initial badge count once, without waiting for any event.
        myInfoPresenter.findNoticeNum { homeNoticeNum.badgeNumber = it }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            215 -> {
                // Empty results, which can happen when the request is interrupted, are treated as
                // a denial, so the scanner is not opened.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(context!!, CaptureActivity::class.java))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Rebuilds everything from the response. The notice rows, the ad adapter and both goods lists
    // are replaced, not merged.
    override fun callback(homeModel: HomeModel) {
        binding.refreshLayout.isRefreshing = false
        notices.clear()
        binding.tips.removeAllViews()
        if (homeModel.notices != null && !homeModel.notices.isEmpty()) {
            notices.addAll(homeModel.notices)
            var index = 0
            val size = notices.size
            notices.forEach {
                val view = inflater.inflate(R.layout.item_home_tip, null)
                view.findViewById<TextView>(R.id.title).text = it.title
                // Each row's tag holds its Notice, but a tap on the row opens the general notice
                // list, not that notice.
                view.findViewById<TextView>(R.id.istop).visibility = if ("1" == it.istop) View.VISIBLE else View.GONE
                view.setTag(it)
                view.setOnClickListener { NoticeUI.navToThisUI(it.context) }
                // index counts rows as they are added, so only the final row has its divider
                // hidden. For 3 notices, the third row gets INVISIBLE.
                if (++index == size) {
                    view.findViewById<View>(R.id.line).visibility = View.INVISIBLE
                }
                binding.tips.addView(view)
            }
        } else {
            notices.clear()
        }

        val ads = homeModel.advs
        // Only the first ad's timeout is used. Values below 1000 count as seconds and larger ones
        // as milliseconds: "5" gives 5000 ms and "3000" gives 3000 ms.
        if (ads.isNotEmpty() && ads[0].timeout != null) {
            adTime = if (ads[0].timeout!!.toInt() < 1000) {
                ads[0].timeout!!.toInt() * 1000L
            } else {
                ads[0].timeout!!.toLong()
            }
            // Results under one second, such as from "0" or a negative timeout, fall back to 2000
            // ms.
            if (adTime < 1000) {
                adTime = 2000//默认2seconds
            }
        }
        adAdapter = ADAdapter(context!!, ads)
        binding.vpager.adapter = adAdapter
        binding.indircator.setViewPager(binding.vpager)

        // Removing before sending keeps one pending tick per handler, even when refreshes come
        // quickly one after another.
        mAdPlayHandler.removeMessages(0)
        mAdPlayHandler.sendEmptyMessageDelayed(0, adTime)

        mNoticePlayHandler.removeMessages(0)
        mNoticePlayHandler.sendEmptyMessageDelayed(0, noticeTime)


        // A null list is replaced with an empty one, so addAll below works and the grid is simply
        // cleared.
        if (homeModel.goodsInfos == null) {
            homeModel.goodsInfos = Collections.emptyList()
        }
        items.clear()
        items.addAll(homeModel.goodsInfos)
        adapter.notifyDataSetChanged()


        if (homeModel.discountGoods == null) {
            homeModel.discountGoods = Collections.emptyList()
        }
        itemsDiscount.clear()
        itemsDiscount.addAll(homeModel.discountGoods)
        discountAdapter.notifyDataSetChanged()

    }


    override fun onDestroy() {
        super.onDestroy()
        mAdPlayHandler.removeMessages(0)
        mNoticePlayHandler.removeMessages(0)
    }

    // Stops both rotations while the fragment is not in the foreground. onResume schedules them
    // again.
    override fun onPause() {
        super.onPause()
        mAdPlayHandler.removeMessages(0)
        mNoticePlayHandler.removeMessages(0)
    }

    // Runs before data has arrived too. In that case an ad tick finds no adapter, does nothing,
    // and does not schedule another tick.
    override fun onResume() {
        super.onResume()

        mAdPlayHandler.removeMessages(0)
        mAdPlayHandler.sendEmptyMessageDelayed(0, adTime)

        mNoticePlayHandler.removeMessages(0)
        mNoticePlayHandler.sendEmptyMessageDelayed(0, noticeTime)
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun addCartCallback(response: BaseResponse) {

    }


}
