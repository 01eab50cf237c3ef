/*
 * Shows one GoodsSpec of a goods item in a centered dialog where the user picks a spec item from a
 * single-select tag list and sets a quantity between 1 and maxnum. OK passes the goods, the item
 * and the quantity to the callback. If the callback returns false, the dialog is shown again;
 * otherwise it is dismissed. spec.items must be non-empty, or onCreate throws on the first index.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.hhl.library.FlowTagLayout
import com.hhl.library.OnTagSelectListener
import kotlinx.android.synthetic.main.dlg_goods_specs_simple.*
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.TagAdapter
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.GoodsSpec
import top.nortador.nw.app.model.GoodsSpecItem

class GoodsSpecsSimpleDialog(
        context: Context,
        val goods: GoodsInfo,
        val spec: GoodsSpec,
        val specCallback: GoodsSpecsSimpleDialog.SpecCallback?
) : Dialog(context, R.style.Theme_Dialog_NORMAL), OnTagSelectListener {

    lateinit var specItem: GoodsSpecItem
    /**
     * Holds the quantity; each button re-reads it from the text field, so typed edits are picked
     * up.
     */
    var num = 1
    /**
     * Upper bound for the add button: with 999, a quantity of 998 becomes 999, but 999 stays.
     */
    var maxnum = 999


    interface SpecCallback {

        /**
         * Returning false asks the dialog to reopen with the same selection and quantity.
         */
        fun onSpecSelected(goods: GoodsInfo, option: GoodsSpecItem, num: Int): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_goods_specs_simple)

        specItem = spec.items[0]

        goods_title.text = goods.title

        spec_title.text = spec.title

        val adapter = TagAdapter<GoodsSpecItem>(context)
        tag_flow_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE)
        tag_flow_layout.adapter = adapter
        tag_flow_layout.setOnTagSelectListener(this)
        adapter.put(0, specItem)
        adapter.addList(spec.items)

        btn_close.setOnClickListener {
            dismiss()
        }

        // Starts the field at the default quantity of 1.
        sepc_num.setText(num.toString())

        btn_ok.setOnClickListener {
            // Unlike the onCreate checks elsewhere, an empty field here does nothing, with no
            // message.
            if (sepc_num.text.toString().length > 0) {
                num = sepc_num.text.toString().toInt()
                // The dialog is hidden before the callback runs, so a rejected selection needs the
                // show() below to bring it back.
                cancel()
                val suc = specCallback?.onSpecSelected(goods, specItem, num)
                // A null result means there was no callback, and it is treated as success.
                if (suc != null && !suc) {
                    // callback rejected the selection, show the dialog again
                    show()
                } else {
                    dismiss()
                }
            }
        }

        btn_sub.setOnClickListener {
            if (sepc_num.text.toString().length > 0) {
                num = sepc_num.text.toString().toInt()
                // Keeps the quantity at least 1.
                if (num > 1) {
                    num--
                    sepc_num.setText(num.toString())
                }
            }
        }

        btn_add.setOnClickListener {
            if (sepc_num.text.toString().length > 0) {
                num = sepc_num.text.toString().toInt()
                if (num < maxnum) {
                    num++
                    sepc_num.setText(num.toString())
                }
            }
        }
    }

    override fun onItemSelect(flowLayout: FlowTagLayout, selected: MutableList<Int>) {
        if (selected.size < 1) return

        // Only specItem changes here; no price or label on screen is updated.
        specItem = spec.items[selected[0]]
    }

    override fun show() {
        super.show()

        // full-width dialog in the center
        val window = window!!
        val wl = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        // Assigning the attributes back to the window is what applies the centered full-width
        // layout.
        window.attributes = wl
    }
}
