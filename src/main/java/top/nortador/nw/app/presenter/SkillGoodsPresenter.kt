/*
 * BasePresenter extension whose findSkillGoods takes a SeckillTime.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.SeckillTime

interface SkillGoodsPresenter:BasePresenter {

    fun findSkillGoods(st: SeckillTime)

}
