/*
 * Sends new values for the account's avatar, nickname and store name to MemberApi in one request,
 * and tells the view when the server accepts the change.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.presenter.MyInfoUpdatePresenter
import top.nortador.nw.app.view.BaseSuccessView

/**
 * 账号信息修改
 */
class MyInfoUpdatePresenterImpl(view: BaseSuccessView) : BasePresenterImpl<BaseSuccessView>(view), MyInfoUpdatePresenter {
    /**
     * All three values are sent together exactly as they are passed in; nothing here validates
     * them or leaves a field out.
     */
    override fun updateInfo(avatar: String, nickname: String, storename: String) {
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .updateInfo(
                        avatar,
                        nickname,
                        storename
                ).compose(BaseSchedulerTransformer()).subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
            override fun requestSuccess(response: BaseResponse?) {
                // The view hears only about success here; failures are handled by BaseSubscriber,
                // which receives this presenter.
                mView.onBaseSuccess()
            }
        }))
    }
}
