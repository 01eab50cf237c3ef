/*
 * Fetches paged Article lists of type 2 with no keyword, and adds or removes one article's
 * collected mark on the server. Paging results reach the base class through
 * BaseLoadMoreSubscriber. The collect methods mutate the passed Article and then call success with
 * it.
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

import top.nortador.nw.app.adapters.Find2Adapter
import top.nortador.nw.app.api.ArticleApi
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.Find2Presenter
import top.nortador.nw.app.view.BaseView

class Find2PresenterImpl(
        inflater: LayoutInflater,
        adapter: Find2Adapter,
        recyclerView: RecyclerView,
        view: BaseView
) : BaseLoadMorePresenterImpl<Article, BaseView>(inflater, adapter, recyclerView, view), Find2Presenter {

    override fun getData(currentPage: Int) {
        // Passing null instead of a keyword means this class never filters the list by search
        // text.
        RetrofitManager.getInstance().api(ArticleApi::class.java).list(2, null, currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

    override fun deleteCollect(data: Article, success: (Article) -> Unit) {
        RetrofitManager.getInstance().api(ArticleApi::class.java).deleteCollect(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // Set to 0 only after the removal succeeds; success receives the same
                        // instance the caller passed in.
                        data.collect = 0
                        success(data)
                    }
                }))
    }

    override fun addCollect(data: Article, success: (Article) -> Unit) {
        RetrofitManager.getInstance().api(ArticleApi::class.java).addCollect(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // Mirrors removal: collect becomes 1, and the same object is handed to
                        // success.
                        data.collect = 1
                        success(data)
                    }
                }))
    }
}
