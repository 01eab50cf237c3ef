/*
 * Loads paged Article lists of type 1, filtered by the base class's keyWord, and adds or removes
 * an article's collected mark on the server. Listing results go through BaseLoadMoreSubscriber to
 * the shared base class. The collect calls use a plain BaseSubscriber whose success callback
 * updates the Article in place and then hands that same object to the caller's success lambda.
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

import top.nortador.nw.app.adapters.Find1Adapter
import top.nortador.nw.app.api.ArticleApi
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.Find1Presenter
import top.nortador.nw.app.view.BaseView

class Find1PresenterImpl(
        inflater: LayoutInflater,
        adapter: Find1Adapter,
        recyclerView: RecyclerView,
        view: BaseView
) : BaseLoadMorePresenterImpl<Article, BaseView>(inflater, adapter, recyclerView, view), Find1Presenter {

    override fun getData(currentPage: Int) {
        // The first argument 1 selects this list; keyWord is inherited and is not set in this
        // class.
        RetrofitManager.getInstance().api(ArticleApi::class.java).list(1, keyWord, currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

    override fun deleteCollect(data: Article, success: (Article) -> Unit) {
        RetrofitManager.getInstance().api(ArticleApi::class.java).deleteCollect(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // The flag changes only inside requestSuccess, so on any other outcome the
                        // local Article keeps its old collect value and this callback does not
                        // call success.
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
                        data.collect = 1
                        success(data)
                    }
                }))
    }
}
