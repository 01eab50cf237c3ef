/*
 * Fetches member statistics and account data from MemberApi, with one method for each kind of
 * value. Every method runs its request through BaseSchedulerTransformer and BaseSubscriber, then
 * passes the unwrapped payload to a lambda the caller supplies. The cart, store order and order
 * counts are also posted on RxBus under fixed string keys, so subscribers to those keys get the
 * value too. findInfo caches the account in Hawk under "U.Info" and deletes that cache on timeout.
 * The methods share no state, so they can be called in any order.
 */
package top.nortador.nw.app.presenter.impl

import com.orhanobut.hawk.Hawk

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import net.sourceforge.simcpux.MD5

import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.FindStatistics
import top.nortador.nw.app.model.InvitationNumStatistics
import top.nortador.nw.app.model.OrderNumStatistics
import top.nortador.nw.app.presenter.MyInfoPresenter
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.BaseView

class MyInfoPresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), MyInfoPresenter {
    fun findFindNum(success: (FindStatistics) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findFindNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<FindStatistics>> {
                    override fun requestSuccess(resp: BaseResp<FindStatistics>?) {
                        // Both the response and its data are force-unwrapped, so a null at either
                        // level throws and success is not called.
                        success(resp!!.data!!)
                    }
                }))
    }

    override fun findCartNum(success: (Int) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findCartNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<Int>> {
                    override fun requestSuccess(resp: BaseResp<Int>?) {
                        // The count is posted on the bus before the caller's lambda runs, so bus
                        // subscribers receive it first.
                        RxBus.get().post("CART.NUM.STATE", resp!!.data)
                        success(resp.data!!)
                    }
                }))
    }

    fun findInvNum(success: (InvitationNumStatistics) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findInvNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<InvitationNumStatistics>> {
                    override fun requestSuccess(resp: BaseResp<InvitationNumStatistics>?) {
                        success(resp!!.data!!)
                    }
                }))
    }

    fun findNoticeNum(success: (Int) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findNoticeNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<Int>> {
                    override fun requestSuccess(resp: BaseResp<Int>?) {
                        success(resp!!.data!!)
                    }
                }))
    }

    fun findStoreOrderNum(success: (Int) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findStoreOrderNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<Int>> {
                    override fun requestSuccess(resp: BaseResp<Int>?) {
                        // Same pattern as the cart count: the value is broadcast under
                        // "STORE.ORDER.NUM.STATE" before success runs.
                        RxBus.get().post("STORE.ORDER.NUM.STATE", resp!!.data)
                        success(resp.data!!)
                    }
                }))
    }

    fun findOrderNum(success: (OrderNumStatistics) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java).findOrderNum()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<OrderNumStatistics>> {
                    override fun requestSuccess(resp: BaseResp<OrderNumStatistics>?) {
                        // The whole OrderNumStatistics object is posted under "ORDER.NUM.STATE",
                        // not a single number.
                        RxBus.get().post("ORDER.NUM.STATE", resp!!.data)
                        success(resp.data!!)
                    }
                }))
    }

    override fun unbindWx(pwd: String, success: (BaseResponse) -> Unit) {
        // The password is never sent as entered. It is joined with a fixed suffix, encoded with
        // the platform default charset and sent as an MD5 digest, so the server must build the
        // same digest to compare.
        RetrofitManager.getInstance().api(MemberApi::class.java).unbindWx(
                MD5.getMessageDigest((pwd + "<PAY_PASSWORD_SALT>").toByteArray())
        ).compose(BaseSchedulerTransformer()).subscribe(
                BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse?) {
                        success(response!!)
                    }
                }))
    }

    override fun bindWx(code: String, success: (Account) -> Unit) {
        // The code is sent unchanged, and the caller receives the Account that the server returns
        // after binding.
        RetrofitManager.getInstance().api(MemberApi::class.java).bindWx(code).compose(BaseSchedulerTransformer()).subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResp<Account>> {
            override fun requestSuccess(resp: BaseResp<Account>?) {
                success(resp!!.data!!)
            }
        }))
    }

    override fun findInfo(success: (Account) -> Unit, fail: () -> Unit) {
        // BaseSubscriber is subclassed here so that doTimeout can be overridden. Of all the
        // requests in this class, only this one has extra failure handling.
        RetrofitManager.getInstance().api(MemberApi::class.java).findInfo().compose(BaseSchedulerTransformer()).subscribe(object : BaseSubscriber<BaseResp<Account>>(this, object : RequestDataCallback<BaseResp<Account>> {
            override fun requestSuccess(resp: BaseResp<Account>?) {
                // The fetched account is saved to Hawk under "U.Info" before success runs, so the
                // cache is already updated when the caller reacts.
                Hawk.put("U.Info", resp!!.data)
                success(resp.data!!)
            }
        }) {
            override fun doTimeout() {
                // On timeout the cached account is removed before fail is called, so later reads
                // of "U.Info" find nothing. In the code here, fail is linked only to this timeout
                // path.
                Hawk.delete("U.Info")
                fail()
            }
        })
    }
}
