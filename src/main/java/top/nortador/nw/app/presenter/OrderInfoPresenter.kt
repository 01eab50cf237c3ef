/*
 * BasePresenter extension: findInfo takes a nullable order string, and three OrderOp operations
 * each take a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.OrderOp

interface OrderInfoPresenter:BasePresenter {

    fun findInfo(ordersn:String?)

    fun cancelOrder(op:OrderOp,success:()->Unit)

    fun finishOrder(op:OrderOp,success:()->Unit)

    fun deleteOrder(op:OrderOp,success:()->Unit)

}
