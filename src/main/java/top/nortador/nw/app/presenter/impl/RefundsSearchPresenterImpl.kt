/*
 * Drives a paged, keyword-filtered list of refund orders shown in a RecyclerView. search stores
 * the keyword and then starts loading through the base class's parameterless getData. Each page
 * request sends that keyword and the page number to OrderApi.refunds and runs through
 * BaseSchedulerTransformer. BaseLoadMoreSubscriber returns the results to onResponse, which also
 * tells an EmptyListener view whether the list came back empty.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.adapters.RefundAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundsSearchPresenter
import top.nortador.nw.app.view.BaseView

class RefundsSearchPresenterImpl(inflater: LayoutInflater,
                                 adapter: RefundAdapter,
                                 recyclerView: RecyclerView,
                                 view: BaseView)
    : BaseLoadMorePresenterImpl<RefundOrder, BaseView>(inflater, adapter, recyclerView, view),
        RefundsSearchPresenter {

    /**
     * Written by search and read by every getData call, so load-more pages stay filtered by the
     * last searched keyword until search is called again.
     */
    var keyword = ""

    override fun search(keyword: String) {
        // The field must be set before getData runs, because the page request reads it when
        // building the call.
        this.keyword = keyword
        getData()
    }

    override fun getData(currentPage: Int) {

        RetrofitManager.getInstance()
                .api(OrderApi::class.java)
                .refunds(keyword, currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))

    }

    override fun onResponse(responses: Responses<RefundOrder>?) {
        super.onResponse(responses)
        // The empty state is reported only when isFirst() holds and a response arrived. A view
        // that does not implement EmptyListener is skipped by the safe cast.
        if (isFirst() && responses != null) (view as? EmptyListener)?.onResponse(responses.data.isEmpty())
    }
}
