/*
 * Sends password reset and change requests, digesting every password before it leaves the device.
 * Each method appends the matching salt to the plain text, encodes it as UTF-8 and takes its MD5
 * digest. It then passes the digest and the SMS code to the account or member endpoint. On success
 * the view only gets onBaseSuccess, with no response content.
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
import top.nortador.nw.app.model.ForgetPayPwd
import top.nortador.nw.app.presenter.PasswordPresenter
import top.nortador.nw.app.view.BaseSuccessView

// Appended to passwords before they are sent as MD5 digests
private const val PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER"
/**
 * Pay passwords use their own salt, so the same plain text yields a different digest than it would
 * as a login password.
 */
private const val PAY_PASSWORD_SALT = "<PAY_PASSWORD_SALT>"

class PasswordPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), PasswordPresenter {
    /**
     * Resets the login password by mobile number; only pwd is digested, while mobile and code are
     * sent as given.
     */
    override fun forget(mobile: String, pwd: String, code: String) {
        RetrofitManager
                .getInstance()
                .api(AccountApi::class.java)
                .forget(mobile, MD5.getMessageDigest(("$pwd$PASSWORD_SALT").toByteArray(Charsets.UTF_8)), code)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }

    /**
     * Each value is digested separately with the login salt and sent in the order received; the
     * presenter does not compare them.
     */
    override fun updatePassword(pwd: String, pwd2: String, code: String) {
        RetrofitManager
                .getInstance()
                .api(MemberApi::class.java)
                .updatePassword(
                        MD5.getMessageDigest(("$pwd$PASSWORD_SALT").toByteArray(Charsets.UTF_8)),
                        MD5.getMessageDigest(("$pwd2$PASSWORD_SALT").toByteArray(Charsets.UTF_8)),
                        code)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }

    /**
     * Mirrors updatePassword except for the member endpoint and the salt; swapping in the login
     * salt would change both digests.
     */
    override fun updatePayPassword(pwd: String, pwd2: String, code: String) {
        RetrofitManager
                .getInstance()
                .api(MemberApi::class.java)
                .updatePayPassword(
                        MD5.getMessageDigest(("$pwd$PAY_PASSWORD_SALT").toByteArray(Charsets.UTF_8)),
                        MD5.getMessageDigest(("$pwd2$PAY_PASSWORD_SALT").toByteArray(Charsets.UTF_8)),
                        code)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }

    /**
     * Unlike the other methods, this sends a single ForgetPayPwd body; only the password is
     * digested, while name, idcard and code go as plain text.
     */
    override fun forgetPayPassword(name: String, idcard: String, pwd: String, code: String) {
        val forget = ForgetPayPwd()
        forget.name = name
        forget.idcard = idcard
        // For pwd "123456" this is the MD5 digest of the UTF-8 bytes of "123456" followed by
        // PAY_PASSWORD_SALT.
        forget.paypwd = MD5.getMessageDigest(("$pwd$PAY_PASSWORD_SALT").toByteArray(Charsets.UTF_8))
        forget.smscode = code
        RetrofitManager
                .getInstance()
                .api(MemberApi::class.java)
                .forgetPayPassword(forget)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }
}
