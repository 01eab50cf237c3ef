/*
 * Activity that searches a store's orders as the user types and shows the matches in a list. Each
 * text change in tv_search goes through afterTextChanged to the presenter, which is built with the
 * adapter and recyclerView and reports back through onResponse to switch between the list and the
 * empty layout. The adapter calls back into this activity for row actions such as copying, viewing
 * details and routes. A login-state bus subscription redraws the rows and is unregistered in
 * onDestroy. setContentView must run before the presenter is first touched, because the presenter
 * captures views from this layout.
 */
package top.nortador.nw.app.gui.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import kotlinx.android.synthetic.main.ui_search.*

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.StoreOrderAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.order.OrderInfoUI
import top.nortador.nw.app.gui.order.RoutesUI
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.presenter.StoreOrderSearchPresenter
import top.nortador.nw.app.presenter.impl.StoreOrderSearchPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.OrderView

/**
 * 店铺（真实）订单搜索
 */
class StoreOrderSearchUI :BaseUI(),TextWatcher ,EmptyListener,OrderOpListener,OrderView {

    //适配器
    private val adapter by lazy {
        // The activity is passed for both constructor parameters, since it implements the listener
        // interfaces itself.
        StoreOrderAdapter(this,this)
    }

    private val presenter: StoreOrderSearchPresenter by lazy {
        // Lazy, so it is first built in onCreate after setContentView. Building it earlier would
        // fail, because recyclerView and the inflater need the inflated layout.
        StoreOrderSearchPresenterImpl(layoutInflater,adapter,recyclerView,this)
    }

    companion object {
        fun navToThis(context: Context){
            context.startActivity(Intent(context,StoreOrderSearchUI::class.java))
        }
    }
    val myClipboard by lazy {
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }
    val loginState by lazy {
        // The returned observable is kept so that onDestroy can unregister this same object under
        // the same key.
        RxBus.get().register("LOGIN.STATE",Boolean::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ui_search)
        title_back.setOnClickListener { finish() }
        recyclerView.addItemDecoration(MarginDecoration4Order(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        presenter.setRefreshLayout(refreshLayout)
        tv_search.addTextChangedListener(this)
        // Every login-state event redraws all rows, whether the Boolean is true or false.
        loginState.subscribe { adapter.notifyDataSetChanged() }
    }

    /**
     * @param isEmpty true:没有查到订单，展示空布局；false 查到订单，显示数据
     */
    override fun onResponse(isEmpty: Boolean) {
        // Exactly one of the list and the empty layout is visible after each response.
        if (isEmpty){
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
        }else{
            ll_empty.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Whitespace-only input counts as empty. "  " clears the list locally with no search and
        // shows the empty layout, while " 123 " searches for "123".
        if (s.trim().isEmpty()){
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
            adapter.getData().clear()
            adapter.notifyDataSetChanged()
        }else {
            presenter.search(s.trim().toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN.STATE",loginState)
    }


    override fun callback(orderInfo: OrderInfo) {


    }

    override fun pay(order: OrderInfo) {

    }

    override fun cancel(order: OrderInfo) {

    }

    override fun copyOrdersn(order: OrderInfo) {
        // Only the order number is copied, as plain text labelled "text".
        myClipboard.primaryClip = ClipData.newPlainText("text", order.ordersn)
        NwApplication.showToast("订单号复制成功")

    }

    override fun info(order: OrderInfo) {
        // Opens the details screen for this order number with request code 204.
        startActivityForResult(OrderInfoUI.newIntent(this,order.ordersn),204)
    }

    override fun routes(order: OrderInfo) {
        // A status below 2 counts as not shipped, so status 0 or 1 shows a toast and never opens
        // the routes screen.
        if (order.status<2){
            NwApplication.showToast("未发货暂无物流")
            return
        }else {
            RoutesUI.navToThisUI(this,order.ordersn)
        }
    }

    override fun delete(order: OrderInfo) {

    }

    override fun refund(order: OrderInfo) {
    }

    override fun finish(order: OrderInfo) {

    }
}
