/*
 * Searches invitations by keyword with paging, and after the first page tells the view whether
 * anything was found. search stores the keyword and starts a load, and getData reads that field
 * for every page. onResponse adds the empty check after the base handling.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.InvMembersAdapter
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.MyInvitationSearchPresenter
import top.nortador.nw.app.view.BaseView

class MyInvitationSearchPresenterImpl(inflater: LayoutInflater, adapter: InvMembersAdapter
                                      , recyclerView: RecyclerView, view: BaseView)
    : BaseLoadMorePresenterImpl<Invitation, BaseView>(inflater, adapter, recyclerView, view)
        , MyInvitationSearchPresenter {

    /**
     * This is null until search is called, so a getData before any search sends a null keyword.
     */
    var keyword: String? = null

    override fun search(keyword: String) {
        // The keyword is stored before the load starts because getData(currentPage) reads it from
        // this field, not from a parameter.
        this.keyword = keyword
        getData()
    }

    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(MemberApi::class.java).invitations(keyword, currentPage)
                .compose(BaseSchedulerTransformer())
                .run {
                    subscribe(BaseLoadMoreSubscriber(this@MyInvitationSearchPresenterImpl))
                }
    }

    override fun onResponse(responses: Responses<Invitation>?) {
        super.onResponse(responses)
        // Only views that implement EmptyListener get the flag, and a null or empty data list
        // counts as empty; pages after the first are not reported.
        if (isFirst() && responses != null) (view as? EmptyListener)?.onResponse(responses.data.isNullOrEmpty())
    }

}
