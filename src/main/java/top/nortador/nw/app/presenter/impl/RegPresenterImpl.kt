/*
 * Registers a new account. reg hashes the password, then sends it with the mobile number, SMS
 * code, ivCode and real name to AccountApi.reg. When the request succeeds, it calls the view's
 * onBaseSuccess.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import net.sourceforge.simcpux.MD5
import top.nortador.nw.app.api.AccountApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.RegPresenter
import top.nortador.nw.app.view.BaseSuccessView

class RegPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), RegPresenter {

    override fun reg(mobile: String, password: String, smscode: String, ivCode: String, realname: String) {

        // The password is sent as the MD5 digest of the salted password
        val mdpass = MD5.getMessageDigest("${password}PASSWORD_SALT_PLACEHOLDER".toByteArray())

        RetrofitManager.getInstance()
                .api(AccountApi::class.java)
                .reg(mobile, mdpass, smscode, ivCode, realname)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse>{

                    // No failure callback is overridden here, so any outcome other than success is
                    // left to BaseSubscriber.
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }

                }))

    }

}
