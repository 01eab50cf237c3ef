/*
 * Loads every goods category in one GoodsCategoryApi request, with no paging and no arguments. The
 * list in the response's data field is handed to CategoryGoodsView.onDataCallback.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.GoodsCategoryApi
import top.nortador.nw.app.model.GoodsCategoryModel
import top.nortador.nw.app.presenter.CategoryGoodsPresenter
import top.nortador.nw.app.view.CategoryGoodsView

class CategoryGoodsPresenterImpl(view: CategoryGoodsView) : BasePresenterImpl<CategoryGoodsView>(view), CategoryGoodsPresenter {


    /**
     * Nothing is cached, so each call issues a fresh categories() request and the view receives
     * the whole list again.
     */
    override fun loadAll() {
        RetrofitManager.getInstance().api(GoodsCategoryApi::class.java).categories()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<GoodsCategoryModel> {
                    override fun requestSuccess(data: GoodsCategoryModel) {
                        mView.onDataCallback(data.data)
                    }
                }))
    }
}
