/*
 * Bottom sheet that offers two dispatch options and hands the chosen code to the listener passed
 * in. The close button cancels it, while a choice leaves it open.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import top.nortador.nw.app.R
import top.nortador.nw.app.listenter.DispatchTypeListener

class ChooseDispatchTypeDialog : Dialog {

    val listener: DispatchTypeListener

    constructor(context: Context, listener: DispatchTypeListener) : super(context, R.style.Theme_Dialog_GM) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the findViewById lookups below, which need these views.
        setContentView(R.layout.dlg_choose_dispatch2)
        // cancel() also fires any cancel listener set on the dialog, unlike dismiss().
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
        // Each row reports its own fixed code, "1" or "2". The listener must handle the same
        // codes.
        findViewById<LinearLayout>(R.id.btn_cityexpressstate).setOnClickListener {listener.onClick("1") }
        findViewById<LinearLayout>(R.id.btn_dispatchtype).setOnClickListener { listener.onClick("2") }
    }

    /**
     * Docks the dialog at the bottom at full width, with the decor padding cleared.
     */
    override fun show() {
        // Runs after super.show() so the window's decor view exists; reassigning attributes pushes
        // the edited params to the window.
        super.show()
        val win = window
        val layoutParams = win.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.decorView.setPadding(0, 0, 0, 0)
        win.attributes = layoutParams
    }
}
