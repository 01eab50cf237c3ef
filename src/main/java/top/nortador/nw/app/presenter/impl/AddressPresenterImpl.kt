/*
 * Sends new or edited MemberAddress records to the address API and signals the BaseSuccessView
 * when a request succeeds. Both methods build the same chain: an AddressApi call,
 * BaseSchedulerTransformer, and a BaseSubscriber tied to this presenter. Each success callback
 * ignores the response body and only calls onBaseSuccess.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.AddressApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.MemberAddress
import top.nortador.nw.app.presenter.AddressPresenter
import top.nortador.nw.app.view.BaseSuccessView

class AddressPresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), AddressPresenter {

    /**
     * The address object is sent as given, with no check or change made here.
     */
    override fun addAddress(address: MemberAddress) {
        RetrofitManager.getInstance().api(AddressApi::class.java).add(address)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        mView.onBaseSuccess()
                    }
                }))
    }

    /**
     * Differs from addAddress only in the API call. The view cannot tell an add from an update,
     * because both end in the same onBaseSuccess call.
     */
    override fun updateAddress(address: MemberAddress) {
        RetrofitManager.getInstance().api(AddressApi::class.java).update(address)
            .compose(BaseSchedulerTransformer())
            .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                override fun requestSuccess(response: BaseResponse) {
                    mView.onBaseSuccess()
                }
            }))
    }

}
