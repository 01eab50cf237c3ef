/*
 * Searches refund orders as the user types and shows the results in a list. Each edit of tv_search
 * reaches afterTextChanged, which either clears the list for a blank query or hands the trimmed
 * text to the presenter. The presenter is built with the same adapter and recyclerView, and with
 * this screen as its EmptyListener, so onResponse switches between the list and the empty view.
 * Row actions come back through RefundOrderListener to open details or copy the order number. A
 * "LOGIN.STATE" bus subscription redraws rows; it is registered in onCreate and unregistered in
 * onDestroy.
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

import com.google.gson.Gson

import kotlinx.android.synthetic.main.ui_search.*

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.RefundAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.order.RefundInfoUI
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundsSearchPresenter
import top.nortador.nw.app.presenter.impl.RefundsSearchPresenterImpl
import top.nortador.nw.app.util.RxBus

class ROrderSearchUI : BaseUI(), TextWatcher, EmptyListener, RefundOrderListener {
    private val adapter: RefundAdapter by lazy { RefundAdapter(this, this) }

    val myClipboard: ClipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    /**
     * Lazy, so recyclerView, a synthetic view lookup, is only read after setContentView when
     * onCreate first touches presenter.
     */
    private val presenter: RefundsSearchPresenter by lazy { RefundsSearchPresenterImpl(layoutInflater, adapter, recyclerView, this) }

    /**
     * This exact Observable must be passed back to unregister in onDestroy, so it is held in a
     * property.
     */
    val loginState: Observable<Boolean> by lazy { RxBus.get().register("LOGIN.STATE", Boolean::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ui_search)
        title_back.setOnClickListener { finish() }
        recyclerView.addItemDecoration(MarginDecoration4Order(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        presenter.setRefreshLayout(refreshLayout)
        tv_search.addTextChangedListener(this)
        // The emitted Boolean is ignored; any login change simply rebinds every visible row.
        loginState.subscribe { adapter.notifyDataSetChanged() }
    }

    /**
     * Exactly one of refreshLayout and ll_empty is visible after each call.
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
        // Whitespace-only input counts as empty, so "   " shows the empty view instead of
        // searching.
        if (s.trim().isEmpty()) {
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
            // Clears cached rows so a later non-empty search does not briefly show stale results.
            adapter.getData().clear()
            adapter.notifyDataSetChanged()
            return
        }
        // Text is trimmed before searching, so " 123 " is sent as "123".
        presenter.search(s.trim().toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN.STATE", loginState)
    }

    override fun clickInfo(data: RefundOrder) {
        // The order is passed to the detail screen as a Gson JSON string.
        startActivity(RefundInfoUI.newIntent(this, Gson().toJson(data)))
    }

    override fun copyOrdersn(data: RefundOrder) {
        myClipboard.setPrimaryClip(ClipData.newPlainText("text", data.ordersn))
        NwApplication.showToast("订单号复制成功")
    }

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, ROrderSearchUI::class.java))
        }
    }
}
