/*
 * Loads pages of collected articles and toggles an article's collected state. getData overrides
 * the base page loader and passes each page response to a BaseLoadMoreSubscriber built on this
 * presenter. The inflater, adapter and recycler view go only to the BaseLoadMorePresenterImpl
 * base. addCollect and deleteCollect call the API with the article id and change the article's
 * collect flag only after the server reports success. They then pass that same object to the
 * caller.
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

import top.nortador.nw.app.adapters.ArticleAdapter
import top.nortador.nw.app.api.ArticleApi
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.ArticlePresenter
import top.nortador.nw.app.view.BaseView

class ArticlePresenterImpl(inflater: LayoutInflater, adapter: ArticleAdapter, recyclerView: RecyclerView, view: BaseView) :
        BaseLoadMorePresenterImpl<Article, BaseView>(inflater, adapter, recyclerView, view)
        , ArticlePresenter {
    /**
     * No items are handled here: this presenter itself is given to BaseLoadMoreSubscriber to
     * receive the page for currentPage.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(ArticleApi::class.java)
                .collects(currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

    override fun deleteCollect(data: Article, success: (Article) -> Unit) {
        RetrofitManager.getInstance().api(ArticleApi::class.java)
                .deleteCollect(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // The flag changes on the passed object itself, not on a copy. Any list
                        // holding that article therefore sees collect 0 when it is next read.
                        data.collect = 0
                        success(data)
                    }
                }))
    }

    override fun addCollect(data: Article, success: (Article) -> Unit) {
        RetrofitManager.getInstance().api(ArticleApi::class.java)
                .addCollect(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // Mirrors deleteCollect: collect becomes 1 only on success. A failed
                        // request leaves the old value in place, and success is never called.
                        data.collect = 1
                        success(data)
                    }
                }))
    }

}
