/*
 * Runs a paged goods search that stays idle until a keyword is given. search stores the keyword,
 * marks the presenter ready and starts loading. getData queries only once ready, and onResponse
 * reports emptiness to an optional listener.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.GoodsAdapter
import top.nortador.nw.app.api.GoodsApi
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.GoodsSearchPresenter
import top.nortador.nw.app.view.BaseView

class GoodsSearchPresenterImpl(
    inflater: LayoutInflater,
    adapter: GoodsAdapter,
    recyclerView: RecyclerView,
    view: BaseView,
    val emptyListener: EmptyListener?
) : BaseLoadMorePresenterImpl<GoodsInfo, BaseView>(
    inflater, adapter, recyclerView, view
),
    GoodsSearchPresenter {

    /**
     * Read only in getData behind bInit, which search sets after assigning this, so it is never
     * read before initialization.
     */
    lateinit var keyword: String

    var bInit = false

    override fun search(keyword: String) {
        this.keyword = keyword
        bInit = true
        getData()
    }

    override fun getData(currentPage: Int) {
        if (bInit) {
            RetrofitManager.getInstance().api(GoodsApi::class.java).findGoods(keyword, currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
        } else {
            // Before any search there is nothing to load, so only the refreshing state is cleared.
            setRefreshing(false)
        }

    }

    override fun onResponse(responses: Responses<GoodsInfo>?) {
        super.onResponse(responses)
        // emptyListener is a val, so after this null check it can be called directly.
        if (isFirst() && responses != null && emptyListener != null) {
            emptyListener.onResponse(responses.data.isEmpty())
        }
    }

}
