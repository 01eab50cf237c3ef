/*
 * Single-operation callback whose Coupon argument is nullable, so any implementation must handle
 * null.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.Coupon

interface CouponListener {

    fun onCouponClick(data: Coupon?)

}
