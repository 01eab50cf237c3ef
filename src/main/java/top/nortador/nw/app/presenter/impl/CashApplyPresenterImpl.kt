/*
 * Submits a withdrawal request. withdrawApply forwards type, money and code unchanged, hashes the
 * pay password before it is sent to MemberApi, and runs the caller's success lambda only when the
 * subscriber reports success.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import net.sourceforge.simcpux.MD5
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.CashApplyPresenter
import top.nortador.nw.app.view.BaseSuccessView

class CashApplyPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view),
        CashApplyPresenter {

    /**
     * money is forwarded as the given String with no parsing or range check here. The view passed
     * to the constructor receives nothing directly from this method.
     */
    override fun withdrawApply(type: Int, money: String, paypwd: String, code: String,success:()->Unit) {
        // The pay password is sent as the MD5 of the password plus a fixed salt
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .withdrawApply(type, money, MD5.getMessageDigest((paypwd + "<PAY_PASSWORD_SALT>").toByteArray()), code)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                            override fun requestSuccess(data: BaseResponse?) {
                                success()
                            }
                        })
                )
    }
}
