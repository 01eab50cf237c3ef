/*
 * Long-press handler on the order screen that confirms cancelling the exchange. The positive
 * button gets an ExchangeCancelConfirmClickListener holding this, and the negative button only
 * closes the prompt.
 */
package top.nortador.nw.app.gui.order

import android.support.v7.app.AlertDialog
import android.view.View

internal class ExchangeCancelLongClickListener(internal val ui: CreateOrderUI) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        AlertDialog.Builder(ui)
                .setTitle("系统提示")
                .setMessage("确认取消换购？")
                .setPositiveButton("确认", ExchangeCancelConfirmClickListener(this))
                .setNegativeButton("取消", null)
                .create().show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

}
