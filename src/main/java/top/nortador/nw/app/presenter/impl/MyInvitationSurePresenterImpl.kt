/*
 * Lists invitations for the confirmation screen page by page and submits changes to member
 * applications. getData passes each page through BaseLoadMoreSubscriber to this presenter.
 * changeApply sends the MemberApply and, on success, calls the given callback without passing on
 * any response data.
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

import top.nortador.nw.app.adapters.InvMemberApplyAdapter
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.model.MemberApply
import top.nortador.nw.app.presenter.MyInvitationSurePresenter
import top.nortador.nw.app.view.BaseView

class MyInvitationSurePresenterImpl(inflater: LayoutInflater, adapter: InvMemberApplyAdapter
                                    , recyclerView: RecyclerView, view: BaseView)
    : BaseLoadMorePresenterImpl<Invitation, BaseView>(inflater, adapter, recyclerView, view)
        , MyInvitationSurePresenter {

    override fun getData(currentPage: Int) {
        // The first argument is 0 here, while the invitation list presenter passes 1; otherwise
        // both page through the same call.
        RetrofitManager.getInstance().api(MemberApi::class.java).invitations(0, currentPage)
                .compose(BaseSchedulerTransformer())
                .run {
                    subscribe(BaseLoadMoreSubscriber(this@MyInvitationSurePresenterImpl))
                }
    }

    /**
     * The apply object is sent unchanged, so any fields the request needs must be set by the
     * caller beforehand.
     */
    override fun changeApply(apply: MemberApply, success: () -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).changeApply(apply)
                .compose(BaseSchedulerTransformer())
                .run {
                    // The qualified this makes the presenter, not the composed stream that run
                    // receives, the owner passed to BaseSubscriber.
                    subscribe(BaseSubscriber(this@MyInvitationSurePresenterImpl, object : RequestDataCallback<BaseResponse> {
                        override fun requestSuccess(response: BaseResponse) {
                            // The BaseResponse is ignored and success takes no arguments, so the
                            // caller learns only that the change was accepted.
                            success.invoke()
                        }
                    }))
                }
    }

}
