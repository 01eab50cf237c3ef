/*
 * Screen that searches orders as the user types and lets the user act on each result. The
 * "isexchange" intent extra picks both the list adapter and the search presenter. Both get the
 * same adapter and recyclerView, so the presenter fills the list and reports back through
 * onResponse. Text edits start searches in afterTextChanged, and row actions arrive through the
 * OrderOpListener methods. Cancel, delete and finish first ask for confirmation, then call
 * presenterInfo, whose completion callback runs presenter.getData() to reload the results.
 */
package top.nortador.nw.app.gui.my

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

import kotlinx.android.synthetic.main.ui_search.*

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.ExchangeOrderAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.OrderAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.PayChooseUI
import top.nortador.nw.app.gui.order.OrderInfoUI
import top.nortador.nw.app.gui.order.RoutesUI
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderOp
import top.nortador.nw.app.model.OrderPayInfo
import top.nortador.nw.app.presenter.OrderInfoPresenter
import top.nortador.nw.app.presenter.OrderSearchPresenter
import top.nortador.nw.app.presenter.impl.ExchangeOrderSearchPresenterImpl
import top.nortador.nw.app.presenter.impl.OrderInfoPresenterImpl
import top.nortador.nw.app.presenter.impl.OrderSearchPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.OrderView

class OrderSearchUI : BaseUI(), TextWatcher, EmptyListener, OrderOpListener, OrderView {
    override fun refund(order: OrderInfo) {
    }

    override fun callback(orderInfo: OrderInfo) {
    }

    /**
     * Read lazily on first use and defaults to false, so navToThis(context) without the flag opens
     * the normal order search.
     */
    private val isexchange: Boolean by lazy { intent.getBooleanExtra("isexchange", false) }
    private val adapter: BaseQuickAdapter<OrderInfo, BaseViewHolder> by lazy { if (isexchange) ExchangeOrderAdapter(this, this) else OrderAdapter(this, this) }
    /**
     * Must first be touched only after setContentView, because it reads recyclerView from the
     * inflated layout; onCreate meets this by using it at setRefreshLayout.
     */
    val presenter: OrderSearchPresenter by lazy { if (isexchange) ExchangeOrderSearchPresenterImpl(layoutInflater, adapter, recyclerView, this) else OrderSearchPresenterImpl(layoutInflater, adapter, recyclerView, this) }
    /**
     * Handles only the cancel, delete and finish requests; this screen receives its view
     * callbacks.
     */
    val presenterInfo: OrderInfoPresenter by lazy { OrderInfoPresenterImpl(null, this) }
    val myClipboard: ClipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
    /**
     * Registers on first access; onDestroy passes this same Observable instance to unregister,
     * pairing the two calls.
     */
    val loginState: Observable<Boolean> by lazy { RxBus.get().register("LOGIN.STATE", Boolean::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_search)
        title_back.setOnClickListener { finish() }
        recyclerView.addItemDecoration(MarginDecoration4Order(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The presenter gets the refresh layout before any search can run, since searches only
        // start from text input attached below.
        presenter.setRefreshLayout(refreshLayout)
        tv_search.addTextChangedListener(this)
        // A login change redraws the rows already shown without fetching again.
        loginState.subscribe { adapter.notifyDataSetChanged() }
    }

    /**
     * Called by the presenter after a search; exactly one of the list and the empty view stays
     * visible.
     */
    override fun onResponse(isEmpty: Boolean) {
        if (isEmpty) {
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
        } else {
            ll_empty.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Whitespace-only input counts as empty: "  " clears the list and shows the empty view
        // with no search, while " 123 " searches for "123".
        if (s.trim().isEmpty()) {
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        } else {
            presenter.search(s.trim().toString())
        }
    }

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, OrderSearchUI::class.java))
        }

        fun navToThis(context: Context, isExchange: Boolean) {
            context.startActivity(Intent(context, OrderSearchUI::class.java).putExtra("isexchange", isExchange))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN.STATE", loginState)
    }

    override fun copyOrdersn(order: OrderInfo) {
        // Puts the order number on the clipboard as plain text with the label "text", then shows a
        // toast.
        myClipboard.primaryClip = ClipData.newPlainText("text", order.ordersn)
        NwApplication.showToast("订单号复制成功")
    }

    override fun info(order: OrderInfo) {
        // Uses request code 204, which onActivityResult does not act on.
        startActivityForResult(OrderInfoUI.newIntent(this, order.ordersn), 204)
    }

    override fun cancel(order: OrderInfo) {
        // Status 1 gets the refund wording and any other status gets the cancel wording; both
        // confirm paths call the same cancelOrder.
        AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage(if (order.status != 1) "确认取消该订单？" else "确认申请退款？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    // After the cancel completes, the current search is reloaded so the row shows
                    // its new state.
                    presenterInfo.cancelOrder(op) { presenter.getData() }
                }.setNegativeButton("取消", null).create().show()
    }

    override fun delete(order: OrderInfo) {
        AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("确认删除该订单？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    presenterInfo.deleteOrder(op) { presenter.getData() }
                }.setNegativeButton("取消", null).create().show()
    }

    /** Reloads the results when the pay screen reports a payment. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the pay screen (205) with RESULT_OK triggers a reload; cancelled or
        // other results leave the list as it is.
        if (requestCode == 205 && Activity.RESULT_OK == resultCode) presenter.getData()
    }

    override fun pay(order: OrderInfo) {
        // Only ordersn, timeout and price are copied. They are serialized to JSON and handed to
        // the pay screen as a string.
        val info = OrderPayInfo()
        info.ordersn = order.ordersn
        info.timeout = order.timeout
        info.price = order.price
        startActivityForResult(PayChooseUI.newIntent(this, Gson().toJson(info)), 205)
    }

    override fun routes(order: OrderInfo) {
        // A status below 2, such as 0 or 1, shows a toast and returns; status 2 and above opens
        // the routes screen.
        if (order.status < 2) {
            NwApplication.showToast("未发货暂无物流")
            return
        }
        RoutesUI.navToThisUI(this, order.ordersn)
    }

    override fun finish(order: OrderInfo) {
        AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("是否确认收货？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    // A confirmed receipt reloads the search through the completion callback, like
                    // cancel and delete.
                    presenterInfo.finishOrder(op) { presenter.getData() }
                }.setNegativeButton("取消", null).create().show()
    }
}
