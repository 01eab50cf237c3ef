/*
 * Fetches sales statistics for a given month and passes them, with the server message, to the
 * MySaleView. The month string goes into saleMonth unchanged. The result reaches the view only
 * through requestSuccess.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.MemberSaleStatistics
import top.nortador.nw.app.presenter.MySaleInfoPresenter
import top.nortador.nw.app.view.MySaleView

class MySaleInfoPresenterImpl(view: MySaleView) : BasePresenterImpl<MySaleView>(view)
        , MySaleInfoPresenter {
    override fun getSaleInfo(month: String) {
        RetrofitManager.getInstance().api(MemberApi::class.java).saleMonth(month)
                .compose(BaseSchedulerTransformer())
                .run {
                    // The qualified this passes the presenter to BaseSubscriber, because inside
                    // run the receiver is the composed stream.
                    subscribe(BaseSubscriber(this@MySaleInfoPresenterImpl, object : RequestDataCallback<BaseResp<MemberSaleStatistics>> {
                        override fun requestSuccess(resp: BaseResp<MemberSaleStatistics>) {
                            // resp.data and resp.msg are forwarded without checks, so the view
                            // handles whatever the response carries.
                            mView.onSuccess(resp.data, resp.msg)
                        }
                    }))
                }
    }

}
