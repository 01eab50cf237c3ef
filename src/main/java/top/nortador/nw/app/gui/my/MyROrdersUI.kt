/*
 * Lists the user's refund orders in a pull-to-refresh RecyclerView whose data is loaded by
 * RefundsPresenterImpl. The activity is also the RefundOrderListener for the rows: tapping a row
 * opens its details, and the copy action puts the order number on the clipboard.
 */
package top.nortador.nw.app.gui.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson

import kotlinx.android.synthetic.main.ui_my_rorders.*

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.RefundAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.order.RefundInfoUI
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundsPresenter
import top.nortador.nw.app.presenter.impl.RefundsPresenterImpl

/**
 * 退单订单
 */
class MyROrdersUI : BaseUI(), RefundOrderListener {

    /**
     * The activity is passed for both constructor arguments.
     */
    val adapter by lazy { RefundAdapter(this, this) }

    /**
     * Lazy, so it is first built inside onCreate after setContentView, when recyclerView from the
     * layout exists.
     */
    val presenter: RefundsPresenter by lazy { RefundsPresenterImpl(layoutInflater, adapter, recyclerView, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_rorders)
        title_template.setMoreImgAction(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ROrderSearchUI.navToThis(this@MyROrdersUI)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(MarginDecoration4Order(this))
        // The refresh layout is attached before the first getData call.
        presenter.setRefreshLayout(refreshLayout)
        presenter.getData()
    }

    override fun clickInfo(data: RefundOrder) {
        // The order is serialized to a JSON string with Gson and handed to RefundInfoUI instead of
        // being passed as an object.
        startActivity(RefundInfoUI.newIntent(this, Gson().toJson(data)))
    }

    val myClipboard: ClipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun copyOrdersn(data: RefundOrder) {
        // Copies the order number as plain text with the label "text", then shows a toast
        // confirming the copy.
        myClipboard.primaryClip = ClipData.newPlainText("text", data.ordersn)
        NwApplication.showToast("订单号复制成功")
    }

    companion object {

        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyROrdersUI::class.java))
        }
    }
}
