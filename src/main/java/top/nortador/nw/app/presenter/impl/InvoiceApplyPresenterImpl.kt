/*
 * Submits an invoice application for an order through OrderApi and runs the caller's success
 * callback when the request succeeds. The OrderInvoice is sent as given, with no checks here. The
 * presenter keeps no state, so repeated calls send repeated applications.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.OrderInvoice
import top.nortador.nw.app.presenter.InvoiceApplyPresenter
import top.nortador.nw.app.view.BaseView

class InvoiceApplyPresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), InvoiceApplyPresenter {
    override fun apply(invoice: OrderInvoice, success: () -> Unit) {
        RetrofitManager.getInstance().api(OrderApi::class.java)
                .invoiceApply(invoice)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResponse>(this, object : RequestDataCallback<BaseResponse> {
                    // The response content is not read, and success alone triggers the callback.
                    override fun requestSuccess(response: BaseResponse) {
                        success()
                    }

                }) {
                })
    }
}
