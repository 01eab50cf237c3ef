/*
 * Fetches today's seckill time slots from SeckillApi.today and passes the response's data to the
 * view's onCallback. Each SeckillTime in that list is the kind of value
 * SkillGoodsPresenterImpl.findSkillGoods takes to load that slot's goods.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.SeckillApi
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.model.SeckillTime
import top.nortador.nw.app.presenter.SkillTimePresenter
import top.nortador.nw.app.view.SkillTimeView

class SkillTimePresenterImpl(view: SkillTimeView)
    : BasePresenterImpl<SkillTimeView>(view), SkillTimePresenter {

    override fun findSkillTimes() {

        RetrofitManager.getInstance()
                .api(SeckillApi::class.java)
                .today()
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<Responses<SeckillTime>> {

                    // Only responses.data is forwarded; any other fields of Responses are not
                    // passed to the view.
                    override fun requestSuccess(responses: Responses<SeckillTime>) {
                        mView.onCallback(responses.data)
                    }

                }))

    }

}
