/*
 * Fetches one goods detail, either regular or seckill, and passes its data to
 * GoodsDetailView.callback. Both requests go through BaseSchedulerTransformer and a BaseSubscriber
 * tied to this presenter. The seckill request uses an anonymous subclass so that one response code
 * closes the view instead of getting the base subscriber's handling.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.GoodsApi
import top.nortador.nw.app.api.SeckillApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.GoodsDetailModel
import top.nortador.nw.app.presenter.GoodsDetailPresenter
import top.nortador.nw.app.view.GoodsDetailView

class GoodsDetailPresenterImpl(view: GoodsDetailView) : BasePresenterImpl<GoodsDetailView>(view), GoodsDetailPresenter{

    override fun loadDetail(id: String) {
        RetrofitManager.getInstance().api(GoodsApi::class.java).findGoodsDetail(id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<GoodsDetailModel>{
                    override fun requestSuccess(model: GoodsDetailModel) {
                        // callback takes a non-null GoodsDetail, so a null data throws before it
                        // runs and callback only ever gets a real object.
                        mView.callback(model.data)
                    }
                }))
    }

    override fun loadSeckillDetail(id: String) {
        // Unlike loadDetail, queries SeckillApi and adds its own status handling below.
        RetrofitManager.getInstance().api(SeckillApi::class.java).findDetail(id)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<GoodsDetailModel>(this, object : RequestDataCallback<GoodsDetailModel> {
                    override fun requestSuccess(model: GoodsDetailModel) {
                        mView.callback(model.data)
                    }
                }){
                    override fun dealOtherStatus(br: BaseResponse?): Boolean {
                        // Written as "0" == br.code, so a null code compares false instead of
                        // throwing. For example, code "0" finishes the view and returns false,
                        // while code "1" or a null br falls through to the base handling.
                        if (br != null && "0" == br.code) {
                            mView.finish()
                            return false
                        }
                        return super.dealOtherStatus(br)
                    }
                })
    }
}
