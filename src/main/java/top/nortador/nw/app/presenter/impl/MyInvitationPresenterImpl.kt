/*
 * Loads the member's invitations page by page and, when asked, fetches sales statistics for one
 * invited person. getData passes each page result to BaseLoadMoreSubscriber along with this
 * presenter. findSale uses a plain BaseSubscriber whose success callback hands the result to the
 * caller.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.InvMembersAdapter
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.model.MemberSaleStatistics
import top.nortador.nw.app.presenter.MyInvitationPresenter
import top.nortador.nw.app.view.BaseView

class MyInvitationPresenterImpl(inflater: LayoutInflater, adapter: InvMembersAdapter
                                , recyclerView: RecyclerView, view: BaseView)
    : BaseLoadMorePresenterImpl<Invitation, BaseView>(inflater, adapter, recyclerView, view)
        , MyInvitationPresenter {
    override fun getData(currentPage: Int) {
        // The first argument is fixed at 1 here, while the confirmation presenter passes 0 to the
        // same call; only currentPage changes between pages.
        RetrofitManager.getInstance().api(MemberApi::class.java).invitations(1, currentPage)
                .compose(BaseSchedulerTransformer())
                .run {
                    // Inside run the receiver is the composed stream, so the qualified this is
                    // needed to pass the presenter instead of the stream.
                    subscribe(BaseLoadMoreSubscriber(this@MyInvitationPresenterImpl))
                }
    }

    /**
     * 找每个人的销售数据
     */
    override fun findSale(data: Invitation, success: (data: Invitation, result: MemberSaleStatistics) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).sale(data.id)
                .compose(BaseSchedulerTransformer())
                .run {
                    subscribe(BaseSubscriber(this@MyInvitationPresenterImpl, object : RequestDataCallback<BaseResp<MemberSaleStatistics>> {
                        override fun requestSuccess(resp: BaseResp<MemberSaleStatistics>) {
                            // The same Invitation goes back with resp.data, so the caller can
                            // match the statistics to its row; success is invoked only from
                            // requestSuccess.
                            success.invoke(data, resp.data)
                        }
                    }))
                }
    }
}
