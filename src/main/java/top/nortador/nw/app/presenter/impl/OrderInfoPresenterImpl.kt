/*
 * Loads one order's details and runs the cancel, delete and finish actions on it. Each action
 * sends an OrderOp through OrderApi. On success it first runs the caller's success lambda and then
 * posts true under the "ORDER.STATE" key on RxBus, so that other listeners on that key learn that
 * an order changed. The lambda is called only from requestSuccess, so a failed request never
 * invokes it.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.OrderInfoModel
import top.nortador.nw.app.model.OrderOp
import top.nortador.nw.app.presenter.OrderInfoPresenter
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.OrderView

/**
 * ordersn is the default order number, which findInfo uses when it is called with null.
 */
class OrderInfoPresenterImpl(val ordersn:String?,view:OrderView):BasePresenterImpl<OrderView>(view),OrderInfoPresenter{

    override fun findInfo(ordersn:String?) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .detail(ordersn?:this.ordersn)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<OrderInfoModel>(this,object : RequestDataCallback<OrderInfoModel>{
                    override fun requestSuccess(model: OrderInfoModel) {
                        mView.callback(model.data)
                    }
                }))
    }

    override fun cancelOrder(op: OrderOp,success:()->Unit) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .cancel(op)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<BaseResponse>(this,object : RequestDataCallback<BaseResponse>{
                    override fun requestSuccess(response: BaseResponse) {
                        // The caller's lambda runs before the broadcast, so the calling screen
                        // updates before the RxBus listeners are notified.
                        success.invoke()
                        RxBus.get().post("ORDER.STATE",true)
                    }
                }))
    }

    override fun deleteOrder(op: OrderOp,success:()->Unit) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .delete(op)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<BaseResponse>(this,object : RequestDataCallback<BaseResponse>{
                    override fun requestSuccess(response: BaseResponse) {
                        success.invoke()
                        RxBus.get().post("ORDER.STATE",true)
                    }
                }))
    }

    override fun finishOrder(op: OrderOp,success:()->Unit) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .finish(op)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<BaseResponse>(this,object :RequestDataCallback<BaseResponse>{
                    override fun requestSuccess(response: BaseResponse) {
                        success.invoke()
                        RxBus.get().post("ORDER.STATE",true)
                    }
                }))
    }

}
