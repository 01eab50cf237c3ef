/*
 * Load-more presenter adding receiveCoupon, which takes a Coupon and a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

import top.nortador.nw.app.model.Coupon

interface CouponPresenter:BaseLoadMorePresenter {

    fun receiveCoupon(data:Coupon,success:()->Unit)

}
