/*
 * Fetches the specifications of one goods item by id through GoodsApi and hands the list to a
 * callback the caller supplies. BaseSchedulerTransformer sets the scheduling, and the result
 * arrives through a BaseSubscriber bound to this presenter. Only the success path is overridden
 * here.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.GoodsApi
import top.nortador.nw.app.model.GoodsSpec
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.GoodsSpecsPresenter
import top.nortador.nw.app.view.BaseView

class GoodsSpecsPresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), GoodsSpecsPresenter {
    override fun loadSpecs(id: String, callback: (List<GoodsSpec>) -> Unit) {
        RetrofitManager.getInstance().api(GoodsApi::class.java)
                .findGoodsSpecs(id)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<Responses<GoodsSpec>>(this, object : RequestDataCallback<Responses<GoodsSpec>> {
                    override fun requestSuccess(responses: Responses<GoodsSpec>) {
                        // An empty list never reaches the callback, so a caller waiting on it gets
                        // no call at all when the item has no specs.
                        if (responses.data.isNotEmpty()) {
                            callback(responses.data)
                        }
                    }
                }) {
                })
    }
}
