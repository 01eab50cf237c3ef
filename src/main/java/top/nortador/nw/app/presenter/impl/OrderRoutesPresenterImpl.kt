/*
 * Fetches the route data of one order by its order number and shows it in a RoutesView.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.OrderRouteData
import top.nortador.nw.app.presenter.OrderRoutePresenter
import top.nortador.nw.app.view.RoutesView

class OrderRoutesPresenterImpl(view:RoutesView):BasePresenterImpl<RoutesView>(view),OrderRoutePresenter{


    /**
     * Sends a new request on every call with no caching. The data field of the response, an
     * OrderRouteData, goes straight to the view's callback, and errors are left to BaseSubscriber.
     */
    override fun findRoutes(ordersn: String) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .routes(ordersn)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<BaseResp<OrderRouteData>>(this,object :RequestDataCallback<BaseResp<OrderRouteData>>{
                    override fun requestSuccess(resp: BaseResp<OrderRouteData>) {
                        mView.callback(resp.data)
                    }
                }))

    }
}
