/*
 * Requests sales statistics through mySale, which takes no arguments, and passes them with the
 * server message to the MySaleView. The flow matches the monthly presenter except that no period
 * is sent.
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
import top.nortador.nw.app.presenter.MySalePresenter
import top.nortador.nw.app.view.MySaleView

class MySalePresenterImpl(view: MySaleView) : BasePresenterImpl<MySaleView>(view)
        , MySalePresenter {
    override fun getMySale() {
        RetrofitManager.getInstance().api(MemberApi::class.java).mySale()
                .compose(BaseSchedulerTransformer())
                .run {
                    // The qualified this makes the presenter, not the stream that run receives,
                    // the owner of the subscriber.
                    subscribe(BaseSubscriber(this@MySalePresenterImpl, object : RequestDataCallback<BaseResp<MemberSaleStatistics>> {
                        override fun requestSuccess(resp: BaseResp<MemberSaleStatistics>) {
                            // The view gets the data and the message together in one onSuccess
                            // call, with no checks on either.
                            mView.onSuccess(resp.data, resp.msg)
                        }
                    }))
                }
    }

}
