/*
 * Sends two kinds of verification request and tells the caller only when one succeeds. One request
 * goes through the account API with a mobile number, and the other goes through the member API
 * with a hashed password. Each call takes its API from the shared RetrofitManager instance and
 * applies BaseSchedulerTransformer to the observable. It then subscribes a BaseSubscriber bound to
 * this presenter, and that subscriber's success hook runs the caller's lambda.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import net.sourceforge.simcpux.MD5
import top.nortador.nw.app.api.AccountApi
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.VerityCodePresenter
import top.nortador.nw.app.view.BaseView

class VerityCodePresenterImpl(view: BaseView): BasePresenterImpl<BaseView>(view), VerityCodePresenter {
    /**
     * The response body is dropped because callback takes no arguments, so callers learn only that
     * the request succeeded; temp is passed through unchanged.
     */
    override fun send(mobile: String, temp: String, callback: () -> Unit) {
        RetrofitManager.getInstance().api(AccountApi::class.java)
                .verityCode(mobile, temp)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object :
                        RequestDataCallback<BaseResponse> {
                    // Callback is called from this hook alone, so on any other outcome the
                    // caller's lambda is never run.
                    override fun requestSuccess(response: BaseResponse?) {
                        callback()
                    }
                }))
    }

    /**
     * This mirrors send step for step, and only the API interface and the first argument differ,
     * so any change to the request pipeline belongs in both methods.
     */
    override fun send2(password: String, temp: String, callback: () -> Unit) {
        // The password is sent as the MD5 digest of the salted password
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .verityCode(MD5.getMessageDigest("${password}PASSWORD_SALT_PLACEHOLDER".toByteArray()), temp)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object :
                        RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse?) {
                        callback()
                    }
                }))
    }
}
