/*
 * Reads, binds and unbinds the member's bank account through MemberApi. findBank returns the data
 * through a callback, while the other two methods signal the BaseSuccessView. findBank subscribes
 * with an anonymous BaseSubscriber subclass that overrides dealOtherStatus for one response code.
 * addBank wraps the number in a fresh AccountBankInfo. unbindBank sends only a salted MD5 digest,
 * never the raw password.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import net.sourceforge.simcpux.MD5

import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.AccountBankInfo
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.BankPresenter
import top.nortador.nw.app.view.BaseSuccessView

class BankPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), BankPresenter {

    /**
     * On success, resp.data goes straight to the callback with no null or empty check.
     */
    override fun findBank(callback: (AccountBankInfo) -> Unit) {
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .bank()
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResp<AccountBankInfo>>(this, object : RequestDataCallback<BaseResp<AccountBankInfo>> {
                    override fun requestSuccess(resp: BaseResp<AccountBankInfo>) {
                        callback(resp.data)
                    }
                }) {
                    // Status "0" is treated as handled
                    override fun dealOtherStatus(br: BaseResponse?): Boolean {
                        // Any other code, including a null response where br?.code is null, falls
                        // through to the base class handling.
                        return if (br?.code == "0") {
                            true
                        } else {
                            super.dealOtherStatus(br)
                        }
                    }
                })
    }

    override fun addBank(bankno: String) {
        // Only bankno is set, so every other AccountBankInfo field keeps its default value.
        val info = AccountBankInfo()
        info.bankno = bankno
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .bank(info)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }

    override fun unbindBank(pwd: String) {
        // The password is sent as MD5 of password + salt
        val salt = "<PAY_PASSWORD_SALT>"
        // Kotlin's toByteArray encodes pwd followed by the salt as UTF-8 before hashing. Only the
        // resulting digest is passed on to the API.
        val pwdMd5 = MD5.getMessageDigest("$pwd$salt".toByteArray())
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .unbindBank(pwdMd5)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // Same success path as addBank: the view learns only that the request
                        // succeeded, not what changed.
                        mView.onBaseSuccess()
                    }
                }))
    }

}
