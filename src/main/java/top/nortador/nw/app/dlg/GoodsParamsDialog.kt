/*
 * Bottom-anchored dialog that shows the given goods parameters in a ListView, through an adapter
 * built lazily from the constructor's params. The OK button just cancels it.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.GoodsDialogParamsAdapter
import top.nortador.nw.app.model.GoodsParam

class GoodsParamsDialog(context: Context, val params: List<GoodsParam>) : Dialog(context, R.style.Theme_Dialog_GM) {

    val adapter: GoodsDialogParamsAdapter by lazy { GoodsDialogParamsAdapter(context, params) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_goods_params)
        val list=findViewById<ListView>(R.id.list)
        list.adapter=adapter
        findViewById<TextView>(R.id.btn_ok).setOnClickListener { cancel() }
    }

    override fun show() {
        super.show()
        // The list is refreshed on every show, so the ListView redraws from params each time the
        // dialog reappears, not only on first creation.
        adapter.notifyDataSetChanged()
        // This runs after super.show(). It places the window at the bottom at full width and
        // content height, with the decor padding removed.
        val win = window
        val layoutParams = win.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.decorView.setPadding(0, 0, 0, 0)
        win.attributes = layoutParams
    }
}
