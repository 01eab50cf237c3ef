/*
 * Fetches the member's store sale statistics from MemberApi.storeSaleV2. On success it gives the
 * view both the statistics and the server message in a single onSuccess call.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.MemberStoreSaleStatistics
import top.nortador.nw.app.presenter.StoreSalePresenter
import top.nortador.nw.app.view.MyStoreSaleView

class StoreSalePresenterImpl(view: MyStoreSaleView)
    : BasePresenterImpl<MyStoreSaleView>(view), StoreSalePresenter {

    override fun getStoreSale() {
        RetrofitManager.getInstance()
                .api(MemberApi::class.java)
                .storeSaleV2()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<MemberStoreSaleStatistics>> {

                    override fun requestSuccess(resp: BaseResp<MemberStoreSaleStatistics>) {
                        // data and msg come from the same BaseResp, so the view always receives
                        // them as a matched pair from one response.
                        mView.onSuccess(resp.data, resp.msg)
                    }

                }))
    }

}
