/*
 * Fetches every QaCategory in one unpaged request to the public endpoint and passes the response's
 * data list straight to the view's callback.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.PublicApi
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.model.QaCategory
import top.nortador.nw.app.presenter.QaPresenter
import top.nortador.nw.app.view.QaView

class QaPresenterImpl(view: QaView) : BasePresenterImpl<QaView>(view), QaPresenter {
    override fun loadData() {
        RetrofitManager
                .getInstance()
                .api(PublicApi::class.java)
                .qaAll()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<Responses<QaCategory>> {
                    override fun requestSuccess(responses: Responses<QaCategory>) {
                        // The view gets only the data list from the Responses wrapper; this
                        // presenter makes no view call of its own when a request fails.
                        mView.callback(responses.data)
                    }
                }))
    }
}
