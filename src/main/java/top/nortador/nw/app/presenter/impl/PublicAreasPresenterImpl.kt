/*
 * Loads the province area list in one request and hands it to the view through onAreaInit. The
 * request passes 3 to getInstance, unlike the no-argument form the other presenters use. The
 * success callback forwards resp.data unchanged.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl

import top.nortador.nw.app.api.PublicApi
import top.nortador.nw.app.model.BaseResp
import top.nortador.nw.app.model.address.ProvinceList
import top.nortador.nw.app.presenter.PublicAreasPresenter
import top.nortador.nw.app.view.PublicAreasView

class PublicAreasPresenterImpl(view: PublicAreasView) : BasePresenterImpl<PublicAreasView>(view), PublicAreasPresenter {
    override fun loadAreas() {
        RetrofitManager
                .getInstance(3)
                .api(PublicApi::class.java)
                .areas()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object :RequestDataCallback<BaseResp<ProvinceList>>{
                    override fun requestSuccess(resp: BaseResp<ProvinceList>) {
                        // Only the data part of the wrapper is passed on; the wrapper itself is
                        // dropped.
                        mView.onAreaInit(resp.data)
                    }
                }))
    }
}
