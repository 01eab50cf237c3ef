/*
 * Pages through store orders without a search keyword. The base load-more presenter calls getData
 * with a page number, the request goes to OrderApi.stores, and BaseLoadMoreSubscriber returns the
 * results to the base class. Refresh is intercepted so that the view hears about it first.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.adapters.StoreOrderAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.presenter.StoreOrderPresenter
import top.nortador.nw.app.view.StoreOrderView

class StoreOrderPresenterImpl(
        inflater: LayoutInflater,
        adapter: StoreOrderAdapter,
        recyclerView: RecyclerView, view: StoreOrderView)
    : BaseLoadMorePresenterImpl<OrderInfo, StoreOrderView>(inflater, adapter, recyclerView, view),
        StoreOrderPresenter {

    override fun getData(currentPage: Int) {

        RetrofitManager.getInstance()
                .api(OrderApi::class.java)
                .stores("", currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))

    }

    override fun onRefresh() {
        // The view's onRefresh runs before super.onRefresh, so the view reacts before the base
        // refresh logic starts.
        mView.onRefresh()
        super.onRefresh()
    }

}
