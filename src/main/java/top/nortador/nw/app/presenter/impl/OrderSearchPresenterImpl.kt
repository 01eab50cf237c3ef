/*
 * Runs a paged order search by keyword and feeds the results into a load-more list. search stores
 * the keyword and restarts loading. getData sends the keyword and page number to the order list
 * endpoint. onResponse lets the base class handle the page first, then tells the view whether the
 * first page came back empty. The keyword field is shared state, so every later page request
 * reuses the last searched term.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.Responses

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.presenter.OrderSearchPresenter
import top.nortador.nw.app.view.BaseView

class OrderSearchPresenterImpl(
        inflater: LayoutInflater,
        adapter: BaseQuickAdapter<OrderInfo, BaseViewHolder>,
        recyclerView: RecyclerView,
        view: BaseView
) : BaseLoadMorePresenterImpl<OrderInfo, BaseView>(inflater, adapter, recyclerView, view),
        OrderSearchPresenter {
    /**
     * Stays empty until search is called; getData sends whatever value it holds.
     */
    var keyword: String = ""

    override fun search(keyword: String) {
        this.keyword = keyword
        this.getData()
    }

    override fun getData(currentPage: Int) {
        RetrofitManager
                .getInstance()
                .api(OrderApi::class.java)
                .list(keyword, currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

    override fun onResponse(responses: Responses<OrderInfo>?) {
        super.onResponse(responses)
        // Fires only on the first load with a non-null response, and the safe cast skips views
        // that do not implement EmptyListener; for example, an empty first page calls
        // onResponse(true).
        if (isFirst() && responses != null) (view as? EmptyListener)?.onResponse(responses.data.isEmpty())
    }
}
