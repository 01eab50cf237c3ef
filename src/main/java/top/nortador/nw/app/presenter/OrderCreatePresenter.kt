/*
 * BasePresenter extension for order creation with two preview entry points, one from a nullable
 * MemberCart and one from a String skid, followed by calculation and create on an OrderInfo.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import java.math.BigDecimal

import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.model.OrderInfo

interface OrderCreatePresenter:BasePresenter {

    fun preview(cart: MemberCart?)

    fun preskview(skid: String)

    fun calculation(orderInfo:OrderInfo)

    fun create(orderInfo:OrderInfo)

    /**
     * Unlike the calls above, this takes a BigDecimal price, an Int count and an Int flag rather
     * than an OrderInfo.
     */
    fun calculationExchange(price:BigDecimal, num:Int, isCategorySingle:Int)

}
