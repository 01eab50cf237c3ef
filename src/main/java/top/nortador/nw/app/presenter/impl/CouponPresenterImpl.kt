/*
 * Presents a paged coupon list and lets the user claim a coupon. BaseLoadMorePresenterImpl
 * receives the inflater, CouponAdapter and RecyclerView. getData fetches one page and hands the
 * result to a BaseLoadMoreSubscriber built with this presenter, while receiveCoupon is a separate
 * single request.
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
import top.nortador.nw.app.adapters.CouponAdapter
import top.nortador.nw.app.api.PublicApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.presenter.CouponPresenter
import top.nortador.nw.app.view.BaseView

class CouponPresenterImpl(inflater: LayoutInflater, adapter: CouponAdapter,
                          recyclerView: RecyclerView, view: BaseView) :
        BaseLoadMorePresenterImpl<Coupon, BaseView>(inflater, adapter, recyclerView, view), CouponPresenter {
    /**
     * The page number goes to coupons() as given. Putting the results into the adapter is left to
     * BaseLoadMoreSubscriber and is not done here.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(PublicApi::class.java).coupons(currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }

    /**
     * Only data.id is sent to receiveCoupon, and the Coupon object is not changed here. Any update
     * to its row after a successful claim belongs in success.
     */
    override fun receiveCoupon(data: Coupon,success:()->Unit) {
        RetrofitManager.getInstance().api(PublicApi::class.java).receiveCoupon(data.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse?) {
                        success()
                    }
                }))
    }
}
