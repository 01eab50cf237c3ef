/*
 * Fetches the delivery methods from PublicApi.dispatchs(). The list in the response's data field
 * is handed straight to the caller's lambda rather than to the view, so the caller decides how it
 * is shown.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.PublicApi
import top.nortador.nw.app.model.Dispatch
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.DispatchPresenter
import top.nortador.nw.app.view.BaseView

// 配送方式
class DispatchPresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), DispatchPresenter {
    /**
     * The view given to the constructor only reaches the base presenter. This method delivers
     * results solely through success, and only when requestSuccess fires.
     */
    override fun loadData(success: (List<Dispatch>) -> Unit) {
        RetrofitManager.getInstance().api(PublicApi::class.java).dispatchs()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<Responses<Dispatch>> {
                    override fun requestSuccess(data: Responses<Dispatch>) {
                        success(data.data)
                    }
                }))
    }
}
