/*
 * Shows one order's detail screen and lets the user act on it. onCreate builds an info presenter
 * from the order number passed in the intent and requests the order. The presenter answers through
 * callback(OrderInfo), which fills the layout, the invoice row, the goods and discount lists, and
 * may ask the route presenter for tracking. Tracking arrives through callback(OrderRouteData). The
 * OrderOpListener actions (cancel, delete, confirm receipt, pay) reload the order through
 * findInfo(null) once they succeed, so callback(OrderInfo) can run many times on the same views.
 */
package top.nortador.nw.app.gui.order

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.ImageUrlUtil

import java.util.HashMap

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.UiOrderDetailBinding
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.PayChooseUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderOp
import top.nortador.nw.app.model.OrderPayInfo
import top.nortador.nw.app.model.OrderRouteData
import top.nortador.nw.app.presenter.OrderInfoPresenter
import top.nortador.nw.app.presenter.OrderRoutePresenter
import top.nortador.nw.app.presenter.impl.OrderInfoPresenterImpl
import top.nortador.nw.app.presenter.impl.OrderRoutesPresenterImpl
import top.nortador.nw.app.util.Utils
import top.nortador.nw.app.view.OrderView
import top.nortador.nw.app.view.RoutesView

class OrderInfoUI : BaseUI(), OrderView, OrderOpListener, RoutesView {
    private lateinit var binding: UiOrderDetailBinding

    private lateinit var presenterInfo: OrderInfoPresenter
    private val routesPresenter: OrderRoutePresenter by lazy { OrderRoutesPresenterImpl(this) }

    /**
     * Read from the current theme's colorPrimary attribute on every access, not cached.
     */
    override val colorPrimary: Int
        get() {
            val value = TypedValue()
            theme.resolveAttribute(R.attr.colorPrimary, value, true)
            return value.data
        }

    /**
     * Lazy, so the system service is looked up on first use, after the activity has been created.
     */
    val myClipboard: ClipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ui_order_detail)
        binding.titleTemplate.setRootViewBackgroundResource(R.color.colorPrimary)
        binding.titleTemplate.setTitleColor(Color.WHITE)
        binding.titleTemplate.setBackImg(R.mipmap.ic_title_back_w)
        // The order number comes from the "data" extra that newIntent puts in. findInfo(null)
        // starts the load, and its result comes back through callback(OrderInfo).
        presenterInfo = OrderInfoPresenterImpl(intent.getStringExtra("data"), this)
        presenterInfo.findInfo(null)
    }

    override fun callback(orderInfo: OrderInfo) {
        // Set before the order is bound, so anything that reads opListener from the bound order
        // reaches this activity's OrderOpListener methods.
        orderInfo.opListener = this
        binding.order = orderInfo
        // Pushes the binding to the views now instead of at the next frame, before the manual view
        // changes below.
        binding.executePendingBindings()

        binding.btnServer.setOnClickListener {
            // The order number goes to ServerUI in a single-entry map.
            val map = HashMap<String, String>()
            map["订单号"] = orderInfo.ordersn
            ServerUI.navToThisUI(this, map)
        }

        // Only statuses -1 to 3 pick a timestamp. Any other value leaves statusTime as it was.
        when (orderInfo.status) {
            -1 -> binding.statusTime.text = orderInfo.formatCanceltime()
            0 -> binding.statusTime.text = orderInfo.formatCreatetime()
            1 -> binding.statusTime.text = orderInfo.formatPaytime()
            2 -> binding.statusTime.text = orderInfo.formatSendtime()
            3 -> binding.statusTime.text = orderInfo.formatFinishtime()
        }

        // Tracking is fetched only for shipped-or-later orders that have a dispatch id. For
        // example, status 2 with dispatchid 7 fetches, while status 1 or dispatchid 0 hides the
        // route row.
        if (orderInfo.status > 1 && orderInfo.dispatchid > 0) {
            routesPresenter.findRoutes(orderInfo.ordersn)
        } else {
            binding.rlRoute.visibility = View.GONE
        }

        // 开发票
        if (orderInfo.status == 3) {
            // There are three invoice states. With no invoice, the row opens InvoiceApplyUI.
            // Invoice status 0 shows a pending state with no arrow and no navigation. Any other
            // status opens InvoiceInfoUI with the invoice serialised to JSON.
            if (orderInfo.invoice == null) {
                binding.lblInvoice.text = "申请开票"
                binding.lblInvoiceStatus.text = ""
                binding.lblInvoiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0)
                binding.btnInvoice.setOnClickListener { InvoiceApplyUI.navToThisUI(this, orderInfo.ordersn) }
            } else if (orderInfo.invoice.status == 0) {
                binding.lblInvoice.text = "申请开票"
                binding.lblInvoiceStatus.text = "开票中"
                binding.btnInvoice.isClickable = false
                binding.lblInvoiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.lblInvoice.text = "查看开票"
                binding.lblInvoiceStatus.text = ""
                binding.lblInvoiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0)
                binding.btnInvoice.setOnClickListener {
                    InvoiceInfoUI.navToThisUI(this, Gson().toJson(orderInfo.invoice))
                }
            }
        }

        //产品,清空再加载
        binding.orderGoods.removeAllViews()
        // Each goods entry gets its own inflated row. The removeAllViews above matters because
        // every reload calls this method again, and without it the rows would be appended twice.
        for (goods in orderInfo.goodsList) {
            val view = layoutInflater.inflate(R.layout.item_orderinfo_goods, null)
            binding.orderGoods.addView(view)
            //积分商品
            if (goods.isexchange == 1) {
                view.findViewById<TextView>(R.id.goods_tag).visibility = View.VISIBLE
            }
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods.thumb), view.findViewById<ImageView>(R.id.goods_thumb), NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)
            view.findViewById<TextView>(R.id.goods_title).text = goods.title
            view.findViewById<TextView>(R.id.goods_num).text = "x" + goods.total
            // With a null optionname, the option text keeps whatever the inflated layout holds.
            if (goods.optionname != null) {
                view.findViewById<TextView>(R.id.goods_option).text = "规格：" + goods.optionname
            }
            view.findViewById<TextView>(R.id.goods_price).text = goods.formatRp()
        }

        //优惠
        if (orderInfo.saleInfoList != null && !orderInfo.saleInfoList.isEmpty()) {
            binding.sales.removeAllViews()
            binding.sales.visibility = View.VISIBLE
            // One LayoutParams with a 4dp top margin is shared by every discount row.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = Utils.dip2px(this, 4f)
            for (map in orderInfo.saleInfoList) {
                val saleView = layoutInflater.inflate(R.layout.item_order_detail_sale, null)
                saleView.findViewById<TextView>(R.id.sale_name).text = map.name
                saleView.findViewById<TextView>(R.id.sale_price).text = "-￥" + map.price
                binding.sales.addView(saleView, params)
            }
        } else {
            binding.sales.visibility = View.GONE
        }
    }

    override fun callback(routeData: OrderRouteData) {
        // The route row becomes visible only on an "OK" status. For any other status only the
        // texts are set, and visibility stays as it was.
        if ("OK" == routeData.status) {
            binding.rlRoute.visibility = View.VISIBLE
            val routes = routeData.routes
            if (routes != null && !routes.isEmpty()) {
                // Only the first entry of the route list is shown here. The full list is in
                // RoutesUI.
                val route = routes[0]
                binding.routeDatetime.text = route.time
                binding.routeStep.text = route.step
            } else {
                binding.routeDatetime.text = ""
                binding.routeStep.text = "暂无物流信息"
            }
        } else {
            binding.routeDatetime.text = ""
            binding.routeStep.text = "暂无物流信息"
        }
    }

    override fun copyOrdersn(order: OrderInfo) {
        // The clip holds the order number as plain text under the label "text".
        myClipboard.primaryClip = ClipData.newPlainText("text", order.ordersn)
        NwApplication.showToast("订单号复制成功")
    }

    /**
     * The confirmation wording depends on the status: status 1 gets the refund wording, and every
     * other status gets the cancel wording. Both paths call cancelOrder.
     */
    override fun cancel(order: OrderInfo) {
        AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage(if (order.status != 1) "确认取消该订单？" else "确认申请退款？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    // The lambda runs after the presenter finishes the operation and reloads the
                    // order, so the screen shows its new status.
                    presenterInfo.cancelOrder(op) { presenterInfo.findInfo(null) }
                }.setNegativeButton("取消", null).create().show()
    }

    override fun delete(order: OrderInfo) {
        AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("确认删除该订单？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    presenterInfo.deleteOrder(op) { presenterInfo.findInfo(null) }
                }.setNegativeButton("取消", null).create().show()
    }

    override fun pay(order: OrderInfo) {
        val info = OrderPayInfo()
        info.ordersn = order.ordersn
        info.timeout = order.timeout
        info.price = order.price
        // The order number, timeout and price are passed as JSON. Request code 205 is handled in
        // onActivityResult.
        startActivityForResult(PayChooseUI.newIntent(this, Gson().toJson(info)), 205)
    }

    override fun info(order: OrderInfo) {

    }

    override fun routes(order: OrderInfo) {
        // This uses the same threshold as the tracking fetch in callback: status 0 or 1 shows a
        // toast and does not navigate.
        if (order.status < 2) {
            NwApplication.showToast("未发货暂无物流")
            return
        }
        RoutesUI.navToThisUI(this, order.ordersn)
    }

    override fun finish(order: OrderInfo) {
        AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("是否确认收货？")
                .setPositiveButton("确认") { _, _ ->
                    val op = OrderOp()
                    op.ordersn = order.ordersn
                    presenterInfo.finishOrder(op) { presenterInfo.findInfo(null) }
                }.setNegativeButton("取消", null).create().show()
    }

    override fun refund(order: OrderInfo) {
        // The whole order goes to RefundApplyUI as JSON. A RESULT_OK reply under code 203 closes
        // this screen.
        startActivityForResult(RefundApplyUI.newIntent(this, Gson().toJson(order)), 203)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK under code 101 puts the invoice row into the same pending state as an
        // invoice with status 0, without reloading the order.
        if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            binding.lblInvoice.text = "申请开票"
            binding.lblInvoiceStatus.text = "开票中"
            binding.lblInvoiceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (203 == requestCode && Activity.RESULT_OK == resultCode) {
            // Returns RESULT_OK to whoever started this screen before closing it, after a refund.
            setResult(Activity.RESULT_OK)
            finish()
        }
        // 205 is the code used by pay(); a paid order is fetched again.
        if (205 == requestCode && Activity.RESULT_OK == resultCode) presenterInfo.findInfo(null)
    }

    companion object {

        /**
         * The order number is stored under "data", the key onCreate reads.
         */
        fun newIntent(context: Context, ordersn: String): Intent {
            return Intent(context, OrderInfoUI::class.java)
                    .putExtra("data", ordersn)
        }
    }

}
