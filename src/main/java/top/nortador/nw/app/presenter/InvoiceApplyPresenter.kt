/*
 * BasePresenter extension whose apply takes an OrderInvoice and a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.OrderInvoice

interface InvoiceApplyPresenter:BasePresenter {

    fun apply(invoice:OrderInvoice,success:()->Unit)

}
