/*
 * Drives the cart screen by turning view actions into CartApi calls. Each call gets the service
 * from RetrofitManager, is composed with BaseSchedulerTransformer and is subscribed with a
 * BaseSubscriber that holds this presenter. Edits to a single item send a MemberCart that carries
 * only the id and the field being changed, and report back through the caller's success lambda.
 * Loading the list, removing invalid items and clearing the cart report through CartView methods
 * instead.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.CartApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.CartListModel
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.presenter.CartPresenter
import top.nortador.nw.app.view.CartView

class CartPresenterImpl(view: CartView) : BasePresenterImpl<CartView>(view), CartPresenter {

    /**
     * The list inside the response's data field goes to mView.callback. The subscriber is an
     * anonymous subclass so that a timeout can get extra handling.
     */
    override fun findMemberCartList() {
        RetrofitManager.getInstance().api(CartApi::class.java).findMemberCartList()
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<CartListModel>(this,
                        object : RequestDataCallback<CartListModel> {
                    override fun requestSuccess(data: CartListModel) {
                        mView.callback(data.data)
                    }
                }) {
                    // The base timeout handling runs first, then the view gets clearSuccess. That
                    // is the same view call a successful clear() makes, so the view reacts to a
                    // timed-out load the way it reacts to an emptied cart.
                    override fun doTimeout() {
                        super.doTimeout()
                        mView.clearSuccess()
                    }
                })
    }

    /**
     * Only the id is set on the MemberCart sent to deleteCart. success runs only from
     * requestSuccess, and this method adds no failure path of its own.
     */
    override fun delete(id: Int,success:()->Unit) {
        val cart=MemberCart()
        cart.id=id

        RetrofitManager.getInstance().api(CartApi::class.java).deleteCart(cart)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        success()
                    }
                }))
    }

    /**
     * This shares the updateCart endpoint with updateTotal. The two differ only in which field
     * besides id they set: here it is selected, there it is total.
     */
    override fun updateSelected(id: Int, selected: Int,success:()->Unit) {
        val cart=MemberCart()
        cart.id=id
        cart.selected=selected

        RetrofitManager.getInstance().api(CartApi::class.java).updateCart(cart)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        success()
                    }
                }))
    }

    /**
     * This overload takes no item id and builds no MemberCart. Only status is passed to
     * updateSelect.
     */
    override fun updateSelected(status: Int,success:()->Unit) {
        RetrofitManager.getInstance().api(CartApi::class.java).updateSelect(status)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        success()
                    }
                }))
    }

    /**
     * Only id and total are assigned. Any check on total, such as zero or a negative value, must
     * happen before this call, because none is made here.
     */
    override fun updateTotal(id: Int, total: Int,success:()->Unit) {
        val cart=MemberCart()
        cart.id=id
        cart.total=total

        RetrofitManager.getInstance().api(CartApi::class.java).updateCart(cart)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        success()
                    }
                }))
    }

    /**
     * Unlike the item edits, deleteInvalid and clear report success through view methods rather
     * than through a caller lambda.
     */
    override fun deleteInvalid() {
        RetrofitManager.getInstance().api(CartApi::class.java).deleteInvalid()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        mView.deleteInvalidSuccess()
                    }
                }))
    }

    override fun clear() {
        RetrofitManager.getInstance().api(CartApi::class.java).clear()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this,
                        object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(data: BaseResponse?) {
                        mView.clearSuccess()
                    }
                }))
    }
}
