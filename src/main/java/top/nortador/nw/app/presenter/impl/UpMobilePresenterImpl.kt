/*
 * Changes the account's mobile number. update sends the new number and two verification codes to
 * AccountApi.updateMobile, then calls the view's onBaseSuccess once the request succeeds.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.AccountApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.UpMobilePresenter
import top.nortador.nw.app.view.BaseSuccessView

class UpMobilePresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), UpMobilePresenter {

    override fun update(code1: String, mobile: String, code2: String) {

        RetrofitManager.getInstance()
                .api(AccountApi::class.java)
                .updateMobile(mobile, code1, code2)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {

                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }

                }))

    }

}
