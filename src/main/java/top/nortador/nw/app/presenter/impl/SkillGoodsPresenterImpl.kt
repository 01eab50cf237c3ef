/*
 * Loads the goods offered in one seckill time slot. findSkillGoods takes a SeckillTime and sends
 * its taskid, roomid and id to SeckillApi.goods. On success it hands the returned data list to the
 * view's onCallback.
 */
package top.nortador.nw.app.presenter.impl

import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BasePresenterImpl
import top.nortador.nw.app.api.SeckillApi
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.model.SeckillGoodsInfo
import top.nortador.nw.app.model.SeckillTime
import top.nortador.nw.app.presenter.SkillGoodsPresenter
import top.nortador.nw.app.view.SkillGoodsView

class SkillGoodsPresenterImpl(view: SkillGoodsView)
    : BasePresenterImpl<SkillGoodsView>(view), SkillGoodsPresenter {

    override fun findSkillGoods(st: SeckillTime) {

        RetrofitManager.getInstance()
                .api(SeckillApi::class.java)
                .goods(st.taskid, st.roomid, st.id)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseSubscriber(this, object : RequestDataCallback<Responses<SeckillGoodsInfo>> {

                    override fun requestSuccess(responses: Responses<SeckillGoodsInfo>) {
                        mView.onCallback(responses.data)
                    }

                }))

    }

}
