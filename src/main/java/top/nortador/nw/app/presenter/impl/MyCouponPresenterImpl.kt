/*
 * Loads the member's coupons that have one given status into a coupon list, as a load-more
 * presenter whose base class drives paging through getData. Each successful response stamps every
 * coupon with this presenter's status, replaces the adapter's contents and marks loading as ended.
 * As a result, one response fills the whole list for that status. Errors and the view's request
 * lifecycle go through BaseSubscriber, which receives this presenter.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl

import top.nortador.nw.app.adapters.CouponAdapter
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.CouponPresenter
import top.nortador.nw.app.view.BaseView

/**
 * 按状态加载我的优惠券
 */
class MyCouponPresenterImpl(
           val status: Int,
         inflater: LayoutInflater,
         adapter: CouponAdapter,
         recyclerView: RecyclerView,
          view: BaseView)
    : BaseLoadMorePresenterImpl<Coupon, BaseView>(inflater, adapter, recyclerView, view), CouponPresenter {
    override fun receiveCoupon(data: Coupon, success: () -> Unit) {
    }

    /**
     * Requests the page numbered currentPage for this status. BaseSchedulerTransformer sets the
     * threading of the request, and BaseSubscriber forwards a successful result to the callback
     * below.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(MemberApi::class.java).coupons(
                status,
                currentPage
        ).compose(BaseSchedulerTransformer()).subscribe(
                BaseSubscriber<Responses<Coupon>>(this, object : RequestDataCallback<Responses<Coupon>> {
                    override fun requestSuccess(responses: Responses<Coupon>?) {
                        // Stops the refresh indicator before the list changes, so it clears even
                        // when the response carries no coupons.
                        setRefreshing(false)
                        // Writes the fetched status onto each coupon so every item knows which
                        // status list it came from. For example, with status 2 every coupon gets
                        // cstatus 2. A null body or null data list skips this loop.
                        responses?.data?.forEach {
                            it.cstatus = status
                        }
                        // setNewData replaces the adapter's list instead of appending to it, and
                        // loadMoreEnd then signals that no further pages follow.
                        mAdapter.setNewData(responses!!.data)
                        mAdapter.loadMoreEnd()
                    }
                })
        )
    }


}
