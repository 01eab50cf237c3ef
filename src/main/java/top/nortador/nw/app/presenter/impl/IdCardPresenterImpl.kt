/*
 * Handles identity-card authentication through MemberApi in two ways. One overload queries the
 * existing record and signals the caller only on success. The other submits the name, card number
 * and payment password and reports success to the BaseSuccessView. Both requests run through
 * BaseSchedulerTransformer and a BaseSubscriber bound to this presenter.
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
import top.nortador.nw.app.model.IdCard
import top.nortador.nw.app.presenter.IdCardPresenter
import top.nortador.nw.app.view.BaseSuccessView

class IdCardPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), IdCardPresenter {

    override fun auth(callback: () -> Unit) {

        RetrofitManager.getInstance().api(MemberApi::class.java)
                .idCard()
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResponse>(this, object : RequestDataCallback<BaseResponse> {
                    // The response body is ignored, and reaching success alone triggers the
                    // callback.
                    override fun requestSuccess(response: BaseResponse) {
                        callback()
                    }
                }) {
                })

    }

    override fun auth(name: String, idcard: String, paypwd: String) {
        // The payment password is never sent as typed: it is joined with a fixed suffix, and only
        // the MD5 digest goes into the request.
        val pwd = MD5.getMessageDigest("${paypwd}<PAY_PASSWORD_SALT>".toByteArray())
        val card = IdCard()
        card.idcard = idcard
        card.name = name
        card.paypwd = pwd
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .idCard(card)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResponse>(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }) {
                })
    }

}
