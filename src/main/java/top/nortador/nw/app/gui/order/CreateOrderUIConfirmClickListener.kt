package top.nortador.nw.app.gui.order

import android.content.DialogInterface

internal class CreateOrderUIConfirmClickListener(private val outer: CreateOrderUILongClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Cleared first so calculation runs on the order without exchange goods.
        outer.outer.orderInfo.exchangeGoodsList = null
        outer.outer.presenter.calculation(outer.outer.orderInfo)
    }
}
