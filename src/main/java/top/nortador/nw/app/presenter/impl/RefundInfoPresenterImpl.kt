/*
 * Looks up the current details of one refund and hands them to the view.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundInfoPresenter
import top.nortador.nw.app.view.RefundInfoView

class RefundInfoPresenterImpl(view: RefundInfoView) : BasePresenterImpl<RefundInfoView>(view), RefundInfoPresenter {
    /**
     * Only the id of the given RefundOrder is sent and its other fields are ignored; the view
     * receives the RefundOrder from the response data, not the one passed in. For example, a stale
     * local record with id 7 still yields whatever comes back for id 7.
     */
    override fun findInfo(refund: RefundOrder) {
        RetrofitManager
                .getInstance()
                .api(OrderApi::class.java)
                .refundInfo(refund.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<RefundOrder>> {
                    override fun requestSuccess(resp: BaseResp<RefundOrder>) {
                        mView.callback(resp.data)
                    }
                }))
    }
}
