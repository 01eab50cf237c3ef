/*
 * Loads pages of OrderInfo filtered by the status fixed at construction, and feeds them through
 * the shared load-more base class that owns the adapter and RecyclerView.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.ExchangeOrderAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.presenter.OrderPresenter
import top.nortador.nw.app.view.BaseView

class ExchangeOrderPresenterImpl(
    val status: Int?,
    inflater: LayoutInflater,
    adapter: ExchangeOrderAdapter,
    recyclerView: RecyclerView,
    view: BaseView
) : BaseLoadMorePresenterImpl<OrderInfo, BaseView>(
    inflater, adapter, recyclerView, view
), OrderPresenter {

    /**
     * Sends the nullable status unchanged along with the requested page, and passes results back
     * to this presenter through BaseLoadMoreSubscriber.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(OrderApi::class.java).exchangeOrderList(status, currentPage)
            .compose(BaseSchedulerTransformer())
            .subscribe(BaseLoadMoreSubscriber(this))
    }
}
