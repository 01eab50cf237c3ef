/*
 * Delivers a list of SeckillGoodsInfo items to the screen through onCallback.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.SeckillGoodsInfo

interface SkillGoodsView : BaseView {
    fun onCallback(data : List<SeckillGoodsInfo>)
}
