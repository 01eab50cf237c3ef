/*
 * Shows the first spec group of a goods detail as a bottom-anchored dialog where the user picks
 * one spec item from a single-select tag list and sets a quantity, then hands both to the
 * callback. The chosen item lives in specItem, which onCreate sets to the first item and
 * onItemSelect replaces. The price and the "selected" label are refreshed each time it changes.
 * Both detail.specs and its first items list must be non-empty, or onCreate throws on the index.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.hhl.library.FlowTagLayout
import com.hhl.library.OnTagSelectListener
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import kotlinx.android.synthetic.main.dlg_goods_specs.*
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.TagAdapter
import top.nortador.nw.app.model.GoodsDetail
import top.nortador.nw.app.model.GoodsSpecItem

class GoodsSpecsDialog(
        context: Context,
        val detail: GoodsDetail,
        val specCallback: GoodsSpecsDialog.SpecCallback?
) : Dialog(context, R.style.Theme_Dialog_GM), OnTagSelectListener {


    interface SpecCallback {
        fun OnSpecSelected(option: GoodsSpecItem, num: Int)
    }

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specItem: GoodsSpecItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_goods_specs)

        val spec = detail.specs[0]
        specItem = spec.items[0]

        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(detail.thumb), spec_thumb, NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)

        spec_title.text = spec.title
        // Uses agentprice2 while detail.isSaleTime() is true and agentprice otherwise;
        // onItemSelect repeats the same choice.
        sepc_price.text = "￥" + if (detail.isSaleTime()) specItem.agentprice2 else specItem.agentprice

        sepc_param.text = "已选:”" + specItem.title + "”"

        val adapter = TagAdapter<GoodsSpecItem>(context)
        tag_flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE)
        tag_flow_layout.adapter = adapter
        tag_flow_layout.setOnTagSelectListener(this)
        adapter.put(0, specItem)
        adapter.addList(spec.items)

        btn_close.setOnClickListener {
            cancel()
        }

        btn_ok.setOnClickListener {
            // Guards toInt() against an empty field, which would throw NumberFormatException; an
            // empty field shows a toast and the dialog stays open.
            if (sepc_num.text.length == 0) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }
            val num = sepc_num.text.toString().toInt()
            specCallback?.OnSpecSelected(specItem, num)
            cancel()
        }

        btn_sub.setOnClickListener {
            if (sepc_num.text.length == 0) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }
            val v = sepc_num.text.toString().toInt()
            // Keeps the quantity at least 1: 2 becomes 1, while 1 stays 1.
            if (v > 1) {
                sepc_num.setText((v - 1).toString())
            }
        }

        btn_add.setOnClickListener {
            if (sepc_num.text.length == 0) {
                NwApplication.showToast("数量不能为空")
                return@setOnClickListener
            }
            // Caps the quantity at 999: 998 becomes 999, but 999 would give 1000 and is left
            // unchanged.
            val v = sepc_num.text.toString().toInt() + 1
            if (v < 1000) {
                sepc_num.setText(v.toString())
            }
        }
    }

    override fun onItemSelect(flowLayout: FlowTagLayout, selected: MutableList<Int>) {
        // An empty selection keeps the previous specItem, price and label.
        if (selected.size < 1) return

        // Selected positions index the same detail.specs[0].items list that was given to the
        // adapter.
        specItem = detail.specs[0].items[selected[0]]
        sepc_price.text = "￥" + if (detail.isSaleTime()) specItem.agentprice2 else specItem.agentprice
        sepc_param.text = "已选:”" + specItem.title + "”"
    }

    override fun show() {
        super.show()

        // full-width dialog anchored at the bottom
        val window = window!!
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        // Assigning the attributes back to the window is what applies the gravity and size
        // changes.
        window.attributes = wl

        sepc_num.selectAll()
        // Moving the cursor to the end of the text replaces the selection made by selectAll().
        sepc_num.setSelection(sepc_num.text.toString().length)
    }
}
