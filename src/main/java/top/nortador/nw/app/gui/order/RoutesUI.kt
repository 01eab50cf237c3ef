/*
 * Shows the shipment tracking for one order. The order number arrives in the "ordersn" extra, set
 * by navToThisUI, and is passed to the presenter's findRoutes. The presenter's callback fills in
 * the courier name and tracking number, then replaces the route list. That list is shared with the
 * adapter. Tapping the tracking number copies it to the clipboard.
 */
package top.nortador.nw.app.gui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import java.util.ArrayList
import java.util.Locale

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.OrderRouteAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.OrderRoute
import top.nortador.nw.app.model.OrderRouteData
import top.nortador.nw.app.presenter.OrderRoutePresenter
import top.nortador.nw.app.presenter.impl.OrderRoutesPresenterImpl
import top.nortador.nw.app.view.RoutesView

class RoutesUI : BaseUI(), RoutesView {

    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    val items = ArrayList<OrderRoute>()
    /**
     * Lazy because findViewById needs the content view. The first access happens in onCreate after
     * setContentView.
     */
    val adapter: OrderRouteAdapter by lazy { OrderRouteAdapter(this, findViewById(R.id.recyclerView), items) }
    val presenter: OrderRoutePresenter by lazy { OrderRoutesPresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_order_routes)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The request is sent after the adapter is attached, so callback can notify it.
        presenter.findRoutes(intent.getStringExtra("ordersn"))
        // Copies the tracking number stored in the tag to the clipboard
        findViewById<TextView>(R.id.express_sn).setOnClickListener {
            // The tag stays null until callback stores the number, so taps before the data arrives
            // do nothing.
            if (it.tag == null) {
                return@setOnClickListener
            }
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.primaryClip = ClipData.newPlainText("text", it.tag as String)
            AlertDialog.Builder(this)
                    .setTitle("系统提示")
                    .setMessage("快递单号复制成功")
                    .setPositiveButton("确认", null)
                    .create()
                    .show()
        }
    }

    override fun callback(routeData: OrderRouteData) {
        findViewById<TextView>(R.id.express_name).text = routeData.expresscom
        findViewById<TextView>(R.id.express_sn).text = String.format(Locale.CHINA, "快递单号：%1\$s", routeData.expresssn)
        // The bare number goes in the tag so the copied text leaves out the label prefix.
        findViewById<TextView>(R.id.express_sn).tag = routeData.expresssn
        // A null route list keeps the rows already shown.
        if (routeData.routes != null) {
            items.clear()
            items.addAll(routeData.routes)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {

        fun navToThisUI(context: Context, ordersn: String) {
            context.startActivity(Intent(context, RoutesUI::class.java).putExtra("ordersn", ordersn))
        }

    }
}
