/*
 * Logs a user in with a mobile number and password through AccountApi. It saves the returned
 * account to Hawk storage and then notifies both MainUI and the LoginView. Only a hashed form of
 * the password leaves the device.
 */
package top.nortador.nw.app.presenter.impl

import com.orhanobut.hawk.Hawk
import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import net.sourceforge.simcpux.MD5
import top.nortador.nw.app.api.AccountApi
import top.nortador.nw.app.gui.MainUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.presenter.LoginPresenter
import top.nortador.nw.app.view.LoginView

class LoginPresenterImpl(view: LoginView) : BasePresenterImpl<LoginView>(view), LoginPresenter {
    override fun login(mobile: String, password: String) {
        // A fixed suffix is appended to the password before the MD5 digest, and only that digest
        // is sent as the login credential.
        val md5 = MD5.getMessageDigest("${password}PASSWORD_SALT_PLACEHOLDER".toByteArray())
        RetrofitManager.getInstance().api(AccountApi::class.java)
                .login(mobile, md5)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResp<Account>>(this, object : RequestDataCallback<BaseResp<Account>> {
                    override fun requestSuccess(resp: BaseResp<Account>) {
                        // The account, its id as a string and its access key are saved before
                        // MainUI.loginSuccess and the view callback run, so code they trigger can
                        // read them from Hawk.
                        Hawk.put("U.Info", resp.data)
                        Hawk.put("U.ID", resp.data!!.id.toString())
                        Hawk.put("U.AK", resp.data!!.accessKey)
                        MainUI.loginSuccess()
                        mView.loginSuccess(resp.data!!)
                    }
                }) {
                })
    }
}
