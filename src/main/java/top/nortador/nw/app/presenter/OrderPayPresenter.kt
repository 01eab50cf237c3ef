/*
 * BasePresenter extension whose payOrder takes an Int way, an order string and a nullable
 * password.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface OrderPayPresenter:BasePresenter {

    fun payOrder(payWay:Int, ordersn:String, paypwd:String?)

}
