/*
 * BasePresenter extension whose findInfo takes a whole RefundOrder.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.RefundOrder

interface RefundInfoPresenter:BasePresenter {

    fun findInfo(refund:RefundOrder)

}
