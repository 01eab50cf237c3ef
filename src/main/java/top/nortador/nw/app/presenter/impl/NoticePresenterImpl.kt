/*
 * Loads notices page by page into the list and marks single notices as read. getData pulls each
 * page from noticesV2 through BaseLoadMoreSubscriber. read sends the notice id with a
 * BaseSubscriber whose success callback does nothing, so this presenter leaves the list unchanged
 * after a read.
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

import top.nortador.nw.app.adapters.NoticeAdapter
import top.nortador.nw.app.api.PublicApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.Notice
import top.nortador.nw.app.presenter.NoticePresenter
import top.nortador.nw.app.view.BaseView

class NoticePresenterImpl(inflater: LayoutInflater, adapter: NoticeAdapter
                          , recyclerView: RecyclerView, view: BaseView)
    : BaseLoadMorePresenterImpl<Notice, BaseView>(inflater, adapter, recyclerView, view)
        , NoticePresenter {

    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(PublicApi::class.java).noticesV2(currentPage)
                .compose(BaseSchedulerTransformer())
                .run {
                    // The qualified this passes the presenter, not the composed stream that run
                    // receives, to the load-more subscriber.
                    subscribe(BaseLoadMoreSubscriber(this@NoticePresenterImpl))
                }
    }

    override fun read(id: Int) {
        // Each call sends its own request for the given id, so calling it twice for the same
        // notice sends two requests.
        RetrofitManager.getInstance().api(PublicApi::class.java).noticeRead(id)
                .compose(BaseSchedulerTransformer())
                .run {
                    // Subscribing is what starts the request, so the subscriber is kept even
                    // though a successful result needs no handling.
                    subscribe(BaseSubscriber(this@NoticePresenterImpl, object : RequestDataCallback<BaseResponse> {
                        override fun requestSuccess(response: BaseResponse) {
                            // nothing to do once the notice is marked as read
                        }
                    }))
                }
    }

}
