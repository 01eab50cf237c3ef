/*
 * Posts a MemberCart to the cart API, passes the server response to the AddCartView, and then
 * starts a cart count refresh. The refresh goes through a MyInfoPresenterImpl built on the same
 * view object, so both presenters report to one view.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.CartApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.presenter.AddCartPresenter
import top.nortador.nw.app.presenter.MyInfoPresenter
import top.nortador.nw.app.view.AddCartView

class AddCartPresenterImpl(view: AddCartView) : BasePresenterImpl<AddCartView>(view), AddCartPresenter {

    /**
     * Built on first access, which happens only after a successful add, and then reused for later
     * adds.
     */
    val myInfoPresenter: MyInfoPresenter by lazy { MyInfoPresenterImpl(view) }

    override fun add(cart: MemberCart) {
        RetrofitManager.getInstance().api(CartApi::class.java)
                .addCart(cart)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // The view receives the response before the count refresh is started.
                        // findCartNum gets an empty callback, so nothing in this class reacts to
                        // the count result.
                        mView.addCartCallback(response)
                        // Refresh the cart count after adding
                        myInfoPresenter.findCartNum {}
                    }
                }))
    }

}
