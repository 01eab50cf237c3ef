/*
 * Delivers a list of SeckillTime entries through onCallback, in the same shape as SkillGoodsView.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.SeckillTime

interface SkillTimeView : BaseView {
    fun onCallback(data : List<SeckillTime>)
}
