/*
 * Submits payment for an order using the chosen pay way, the order number and an optional pay
 * password. It then hands the server's PayInfo to the PayOrderView with payWay filled in.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.PayInfo
import top.nortador.nw.app.model.PayInfoModel
import top.nortador.nw.app.presenter.OrderPayPresenter
import top.nortador.nw.app.view.PayOrderView

class OrderPayPresenterImpl(view:PayOrderView):BasePresenterImpl<PayOrderView>(view),OrderPayPresenter{

    override fun payOrder(payWay:Int,ordersn: String,paypwd:String?) {
        RetrofitManager.instance
                .api(OrderApi::class.java)
                .payOrder(payWay,ordersn,paypwd)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<PayInfoModel>(this,object :RequestDataCallback<PayInfoModel>{
                    override fun requestSuccess(model: PayInfoModel) {
                        // the server may send no pay info; the view still needs the chosen pay way
                        if(model.data==null)model.data= PayInfo()
                        // The requested payWay always overwrites whatever the server put in this
                        // field; for example, a payment made with payWay 2 is reported as 2 even
                        // if the response carried another value.
                        model.data.payWay=payWay
                        mView.onDataCallback(model.data)
                    }
                }))
    }

}
