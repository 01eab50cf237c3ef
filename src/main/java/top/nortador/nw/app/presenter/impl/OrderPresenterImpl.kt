/*
 * Feeds a paged order list into a RecyclerView through the base load-more presenter, which
 * receives the inflater, the OrderAdapter, the RecyclerView and the view in its constructor.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.OrderAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderModel
import top.nortador.nw.app.presenter.OrderPresenter
import top.nortador.nw.app.view.BaseView

class OrderPresenterImpl(val status:Int?, inflater: LayoutInflater, adapter: OrderAdapter, recyclerView: RecyclerView, view: BaseView)
    :BaseLoadMorePresenterImpl<OrderInfo,BaseView>(inflater, adapter, recyclerView, view),OrderPresenter{

    /**
     * Each page request filters by status, which is passed on as it is even when null; the
     * BaseLoadMoreSubscriber bound to this presenter takes the resulting page.
     */
    override fun getData(currentPage: Int) {

        RetrofitManager.instance
                .api(OrderApi::class.java)
                .list(status,currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

}
