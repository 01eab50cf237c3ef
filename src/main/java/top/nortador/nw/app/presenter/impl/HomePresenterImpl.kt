/*
 * Loads the home screen data with one HomeApi request and pushes the response's data straight to
 * the HomeFragmentView. The presenter keeps nothing between calls, so every loadData call issues a
 * new request and the view receives each answer.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.HomeApi
import top.nortador.nw.app.model.HomeResponse
import top.nortador.nw.app.presenter.HomePresenter
import top.nortador.nw.app.view.HomeFragmentView

class HomePresenterImpl(view: HomeFragmentView) : BasePresenterImpl<HomeFragmentView>(view), HomePresenter {
    override fun loadData() {

        RetrofitManager.getInstance().api(HomeApi::class.java)
                .data()
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<HomeResponse>(this, object : RequestDataCallback<HomeResponse> {

                    // Only the success path is overridden, and the payload goes to the view as it
                    // is, with no empty check.
                    override fun requestSuccess(response: HomeResponse) {
                        mView.callback(response.data)
                    }

                }) {
                })
    }
}
