/*
 * Fetches ads of a given type through the shared Retrofit client and hands only the first one to
 * the caller. The request passes through BaseSchedulerTransformer and a BaseSubscriber bound to
 * this presenter, whose success callback decides between the two caller lambdas.
 */
package top.nortador.nw.app.presenter.ad

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.AdApi
import top.nortador.nw.app.model.Ad
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.view.BaseView

class AdSinglePresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), AdSinglePresenter {

    override fun initByType(type: String, call: (Ad) -> Unit, fail: () -> Unit) {
        RetrofitManager.getInstance().api(AdApi::class.java).listByType(type)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<Responses<Ad>> {
                    override fun requestSuccess(responses: Responses<Ad>) {
                        // A null or empty data list calls fail. Otherwise only element 0 is
                        // delivered, so a response holding three ads yields just the first.
                        if (responses.data.isNullOrEmpty()) fail() else call(responses.data[0])
                    }
                }))
    }

}
