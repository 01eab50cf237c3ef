/*
 * Submits a refund request built by the caller and reports success through a lambda instead of a
 * view method.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.RefundApply
import top.nortador.nw.app.presenter.RefundApplyPresenter
import top.nortador.nw.app.view.BaseView

class RefundApplyPresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), RefundApplyPresenter {
    /**
     * The caller supplies the whole RefundApply body; success runs only from requestSuccess and
     * receives no data from the response.
     */
    override fun apply(refund: RefundApply, success: () -> Unit) {
        RetrofitManager
                .getInstance()
                .api(OrderApi::class.java)
                .refundApply(refund)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        success()
                    }
                }))
    }
}
