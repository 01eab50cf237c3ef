/*
 * Positive button of the cancel-exchange prompt: reaches CreateOrderUI through the long-click
 * listener that built it and has its presenter recalculate the order.
 */
package top.nortador.nw.app.gui.order

import android.content.DialogInterface

internal class ExchangeCancelConfirmClickListener(private val longClickListener: ExchangeCancelLongClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Cleared first so calculation runs on the order without exchange goods.
        longClickListener.ui.orderInfo.exchangeGoodsList = null
        longClickListener.ui.presenter.calculation(longClickListener.ui.orderInfo)
    }
}
