/*
 * Pages through exchange order goods. getData requests one page from OrderApi.goods and subscribes
 * a BaseLoadMoreSubscriber holding this presenter, while BaseLoadMorePresenterImpl is given the
 * inflater, ExchangeOrderGoodsAdapter and RecyclerView.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.adapters.ExchangeOrderGoodsAdapter
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.ExchangeOrderGoods
import top.nortador.nw.app.presenter.OrderPresenter
import top.nortador.nw.app.view.BaseView

/**
 * The class is declared as an OrderPresenter, so callers that hold it through that interface see
 * only OrderPresenter's members.
 */
class ExchangeOrderGoodsPresenterImpl(inflater: LayoutInflater,
                                      adapter: ExchangeOrderGoodsAdapter, recyclerView: RecyclerView, view: BaseView) :
        BaseLoadMorePresenterImpl<ExchangeOrderGoods, BaseView>(inflater, adapter, recyclerView, view), OrderPresenter {
    /**
     * No page arithmetic happens here. currentPage goes to goods() exactly as given.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(OrderApi::class.java).goods(currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

}
