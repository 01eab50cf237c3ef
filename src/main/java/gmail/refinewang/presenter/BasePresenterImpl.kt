/*
 * Gives presenters the RequestBaseCallback lifecycle, tied to the view passed in at construction.
 */
package gmail.refinewang.presenter

import gmail.refinewang.listener.RequestBaseCallback

import top.nortador.nw.app.view.BaseView

/**
 * Shows the view's progress while a request runs and toasts its error message.
 */
abstract class BasePresenterImpl<V : BaseView>(protected val mView: V) : BasePresenter, RequestBaseCallback {

    override fun beforeRequest() {
        mView.showProgress()
    }

    override fun requestComplete() {
        mView.hideProgress()
    }

    /**
     * Hides progress itself instead of relying on requestComplete, then toasts errorMsg as given,
     * null included.
     */
    override fun requestError(errorMsg: String?) {
        mView.hideProgress()
        mView.toast(errorMsg)
    }
}
