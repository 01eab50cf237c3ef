/*
 * Drives the order confirmation screen: it asks the server for an order preview, recalculates
 * totals, checks an exchange price and finally submits the order. Every method takes the same
 * path: it gets OrderApi from RetrofitManager, applies BaseSchedulerTransformer, and subscribes a
 * BaseSubscriber bound to this presenter. That subscriber's success callback hands the payload to
 * the matching CreateOrderView method. No state is kept between calls, so previews, calculations
 * and the create request carry no ordering rule among themselves.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import java.math.BigDecimal

import rx.Observable

import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.model.OrderInfoModel
import top.nortador.nw.app.model.OrderPayInfoModel
import top.nortador.nw.app.presenter.OrderCreatePresenter
import top.nortador.nw.app.view.CreateOrderView

class OrderCreatePresenterImpl(view:CreateOrderView):BasePresenterImpl<CreateOrderView>(view),OrderCreatePresenter{

    /**
     * A null cart selects the preview endpoint that takes no arguments; otherwise the cart is sent
     * so that the preview covers its goods.
     */
    override fun preview(cart: MemberCart?) {
        val api=RetrofitManager.instance.api(OrderApi::class.java)
        val observable:Observable<OrderInfoModel> =if(cart==null)api.preview() else api.preview(cart)
        observable.compose(BaseSchedulerTransformer())
                .subscribe(object:BaseSubscriber<OrderInfoModel>(this,object :RequestDataCallback<OrderInfoModel>{
                    override fun requestSuccess(model:OrderInfoModel) {
                        mView.callback(model.data)
                    }
                }){
                    // Runs the base timeout handling first and then finishes the view, so a
                    // timed-out preview closes the screen instead of leaving it without data.
                    override fun doTimeout() {
                        super.doTimeout()
                        mView.finish()
                    }
                })
    }

    override fun preskview(skid: String) {
        RetrofitManager.instance.api(OrderApi::class.java)
                .preskview(skid)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<OrderInfoModel>(this,object : RequestDataCallback<OrderInfoModel>{
                    override fun requestSuccess(model: OrderInfoModel) {
                        mView.callback(model.data)
                    }
                }){
                    // Any status the base subscriber routes here finishes the view, and false is
                    // returned to the base subscriber in every case.
                    override fun dealOtherStatus(br: BaseResponse?): Boolean {
                        mView.finish()
                        return false
                    }
                })
    }

    /**
     * Only the eleven fields copied below reach the server, because the request body is a fresh
     * OrderInfo; any other field set on the argument is left out.
     */
    override fun create(orderInfo: OrderInfo) {
        val info=OrderInfo()
        info.remark=orderInfo.remark
        info.addressid=orderInfo.addressid
        info.dispatchid=orderInfo.dispatchid
        info.couponid=orderInfo.couponid
        info.skid=orderInfo.skid
        info.goodsList=orderInfo.goodsList
        info.dispatchtype=orderInfo.dispatchtype
        info.cityexpressstate=orderInfo.cityexpressstate
        info.isexchange=orderInfo.isexchange
        info.parentordersn=orderInfo.parentordersn
        info.exchangeGoodsList=orderInfo.exchangeGoodsList

        RetrofitManager.instance.api(OrderApi::class.java)
                .create(info).compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<OrderPayInfoModel>(this,object :RequestDataCallback<OrderPayInfoModel>{
                    override fun requestSuccess(model:OrderPayInfoModel) {
                        mView.onCreateCallback(model.data)
                    }
                }))
    }

    /**
     * Unlike create, this sends the caller's OrderInfo as it is, and the result goes to the view's
     * calculation method rather than to callback.
     */
    override fun calculation(orderInfo: OrderInfo) {
        RetrofitManager.instance.api(OrderApi::class.java)
                .calculation(orderInfo)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<OrderInfoModel>(this,object :RequestDataCallback<OrderInfoModel>{
                    override fun requestSuccess(model: OrderInfoModel) {
                        mView.calculation(model.data)
                    }
                }))
    }

    override fun calculationExchange(price: BigDecimal,num:Int,isCategorySingle:Int) {
        // setScale(2) is given no rounding mode, so BigDecimal throws ArithmeticException if price
        // has more than two decimals; for example, 12.5 is sent as "12.50".
        RetrofitManager.instance.api(OrderApi::class.java)
                .calculationExchange(price.setScale(2).toString(),num,isCategorySingle)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber<BaseResp<Boolean>>(this,object :RequestDataCallback<BaseResp<Boolean>>{
                    override fun requestSuccess(resp: BaseResp<Boolean>) {
                        // The view receives the server's Boolean verdict for this price, quantity
                        // and category flag.
                        mView.calculationExchange(resp.data)
                    }
                }))
    }

}
