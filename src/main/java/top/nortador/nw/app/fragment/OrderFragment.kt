/*
 * Shows a list of orders in a RecyclerView and turns each row action into a confirmation dialog, a
 * screen launch or a presenter call. initData reads the "isexchange" argument to pick the list
 * presenter and adapter, and the "status" argument to pick the filter. A separate
 * OrderInfoPresenter runs cancel, delete and confirm-receipt, and each passes presenter.getData()
 * as its completion callback so the list reloads. Screens started with request codes 204 or 205
 * also trigger a reload when they return RESULT_OK. initView must run before initData, because
 * initData reads the binding.
 */
package top.nortador.nw.app.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.adapters.ExchangeOrderAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.OrderAdapter
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.gui.PayChooseUI
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.gui.order.OrderInfoUI
import top.nortador.nw.app.gui.order.RefundApplyUI
import top.nortador.nw.app.gui.order.RoutesUI
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderOp
import top.nortador.nw.app.model.OrderPayInfo
import top.nortador.nw.app.presenter.OrderInfoPresenter
import top.nortador.nw.app.presenter.OrderPresenter
import top.nortador.nw.app.presenter.impl.ExchangeOrderPresenterImpl
import top.nortador.nw.app.presenter.impl.OrderInfoPresenterImpl
import top.nortador.nw.app.presenter.impl.OrderPresenterImpl
import top.nortador.nw.app.view.OrderView

class OrderFragment : BaseFragment(), OrderOpListener, OrderView {

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFindRecyclerviewBinding

    private lateinit var presenter: OrderPresenter

    /**
     * Resolved lazily on the first copy, and it needs the fragment to be attached because
     * context!! throws otherwise.
     */
    val myClipboard: ClipboardManager by lazy {
        context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Maps the optional status argument to the tab title. A missing key, or an unmapped value such
     * as 5, falls through to the all-orders title.
     */
    override fun getTitle(): CharSequence {
        arguments?.run {
            if (containsKey("status")) {
                val status = getInt("status", 0)
                when (status) {
                    0 -> return "待付款"
                    1 -> return "待发货"
                    2 -> return "待收货"
                    3 -> return "已完成"
                    -1 -> return "已取消"
                }
            }
        }
        return "全部"
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))
        // Stays null when the key is absent, so the presenter gets no status filter. With "status"
        // set to 2, the presenter receives 2.
        var status: Int? = null
        arguments?.run {
            if (containsKey("status")) status = getInt("status", 0)
        }
        // Created before the branch so the row actions can use it for both the regular list and
        // the exchange list.
        presenterInfo = OrderInfoPresenterImpl(null, this)
        // Only an explicit true selects the exchange adapter and presenter; a missing or false
        // flag gives the regular ones. Both branches pass the same status, RecyclerView and this
        // as the view.
        if (arguments?.getBoolean("isexchange", false) == true) {
            val recyclerAdapter = ExchangeOrderAdapter(context!!, this)
            binding.recyclerView.adapter = recyclerAdapter
            presenter = ExchangeOrderPresenterImpl(status, layoutInflater, recyclerAdapter, binding.recyclerView, this)
        } else {
            val recyclerAdapter = OrderAdapter(context!!, this)
            binding.recyclerView.adapter = recyclerAdapter
            presenter = OrderPresenterImpl(status, layoutInflater, recyclerAdapter, binding.recyclerView, this)
        }

        presenter.setRefreshLayout(this.binding.refreshLayout)

        // Starts the first load, once the adapter and the refresh layout are both connected.
        presenter.getData()
    }

    /**
     * Assigned in initData, so any row action that runs before initData would throw.
     */
    private lateinit var presenterInfo: OrderInfoPresenter

    /**
     * Copies only the order number as plain text, labelled "text", then shows a toast.
     */
    override fun copyOrdersn(order: OrderInfo) {
        val myClip = ClipData.newPlainText("text", order.ordersn)
        myClipboard.setPrimaryClip(myClip)
        NwApplication.showToast("订单号复制成功")
    }

    override fun info(order: OrderInfo) {
        // Uses request code 204 so that an OK result reloads the list in onActivityResult.
        startActivityForResult(OrderInfoUI.newIntent(context!!, order.ordersn), 204)
    }

    override fun cancel(order: OrderInfo) {
        // Status 1 gets different confirmation wording, but both cases call cancelOrder with the
        // same OrderOp.
        AlertDialog.Builder(context!!)
                .setTitle("系统提示")
                .setMessage(if (order.status == 1) "确认申请退款？" else "确认取消该订单？")
                .setPositiveButton("确认") { dialog, which ->
                    val orderOp = OrderOp().also {
                        it.ordersn = order.ordersn
                    }
                    // The callback reloads the list so the changed order shows up.
                    presenterInfo.cancelOrder(orderOp) {
                        presenter.getData()
                    }
                }
                .setNegativeButton("取消", null)
                .create().show()
    }

    override fun delete(order: OrderInfo) {
        AlertDialog.Builder(context!!)
                .setTitle("系统提示")
                .setMessage("确认删除该订单？")
                .setPositiveButton("确认") { dialog, which ->
                    val orderOp = OrderOp().also {
                        it.ordersn = order.ordersn
                    }
                    presenterInfo.deleteOrder(orderOp) {
                        presenter.getData()
                    }
                }
                .setNegativeButton("取消", null)
                .create().show()
    }

    override fun refund(order: OrderInfo) {
        // The whole order is serialized with Gson and passed to the refund screen as a JSON
        // string.
        startActivityForResult(RefundApplyUI.newIntent(context!!, Gson().toJson(order)), 204)
    }

    override fun pay(order: OrderInfo) {
        // Only the order number, timeout and price are copied into the pay payload.
        val bean = OrderPayInfo().also {
            it.ordersn = order.ordersn
            it.timeout = order.timeout
            it.price = order.price
        }
        val info = Gson().toJson(bean)
        // Request code 205 lets an OK result from the pay screen reload the list.
        startActivityForResult(PayChooseUI.newIntent(context!!, info), 205)
    }

    override fun callback(orderInfo: OrderInfo) {
    }

    override fun routes(order: OrderInfo) {
        // Any status below 2, including -1, shows a toast instead of the routes screen. That
        // screen is not started for a result, so returning from it causes no reload.
        if (order.status < 2)
            NwApplication.showToast("未发货暂无物流")
        else
            RoutesUI.navToThisUI(context!!, order.ordersn)
    }

    override fun finish(order: OrderInfo) {
        AlertDialog.Builder(context!!)
                .setTitle("系统提示")
                .setMessage("是否确认收货？")
                .setPositiveButton("确认") { dialog, which ->
                    val orderOp = OrderOp().also {
                        it.ordersn = order.ordersn
                    }
                    // Confirms receipt, then reloads the list through the callback.
                    presenterInfo.finishOrder(orderOp) {
                        presenter.getData()
                    }
                }
                .setNegativeButton("取消", null)
                .create().show()
    }

    /** Reloads the list when the order details or pay screen reports a change. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 204 is the request code used by info() and 205 the one used by pay(), so a result from
        // the details or the pay screen triggers a reload.
        if ((requestCode == 204 || requestCode == 205) && Activity.RESULT_OK == resultCode)
            // refund() also starts its screen with 204, so an OK result from the refund screen
            // reloads the list too.
            presenter.getData()
    }
}
