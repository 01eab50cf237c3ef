/*
 * BasePresenter extension whose apply takes a RefundApply and a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.RefundApply

interface RefundApplyPresenter:BasePresenter {

    fun apply(refund:RefundApply,success:()->Unit)

}
