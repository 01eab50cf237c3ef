/*
 * Supplies pages of refund orders to a load-more list backed by a RefundAdapter.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.RefundAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundsPresenter
import top.nortador.nw.app.view.BaseView

class RefundsPresenterImpl(
        inflater: LayoutInflater,
        adapter: RefundAdapter,
        recyclerView: RecyclerView,
        view: BaseView
) : BaseLoadMorePresenterImpl<RefundOrder, BaseView>(inflater, adapter, recyclerView, view),
        RefundsPresenter {
    /**
     * Only the page number reaches the refunds endpoint, with no keyword or filter, so every page
     * comes from the same unfiltered list. The subscriber is given this presenter so that the
     * inherited load-more logic consumes the result.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance()
                .api(OrderApi::class.java)
                .refunds(currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }
}
