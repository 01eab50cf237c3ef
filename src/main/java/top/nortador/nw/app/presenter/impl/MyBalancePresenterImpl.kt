/*
 * Fetches the member's balance through MemberApi and passes it to the caller as a BigDecimal,
 * which keeps decimal amounts exact. The presenter holds no state, so each call makes a new
 * request.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import java.math.BigDecimal
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.presenter.MyBalancePresenter
import top.nortador.nw.app.view.BaseView

class MyBalancePresenterImpl(view: BaseView) : BasePresenterImpl<BaseView>(view), MyBalancePresenter {
    override fun findMyBalance(callback: (BigDecimal) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .balance()
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResp<BigDecimal>>(this, object : RequestDataCallback<BaseResp<BigDecimal>> {
                    override fun requestSuccess(resp: BaseResp<BigDecimal>) {
                        // When the data field is null the callback is never invoked, so callers
                        // get nothing rather than a zero balance.
                        resp .data?.let { callback(it) }
                    }
                }) {
                })
    }
}
