/*
 * BasePresenter extension with two loaders, each keyed by a String id.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface GoodsDetailPresenter:BasePresenter {

    fun loadDetail(id:String)

    fun loadSeckillDetail(id:String)
}
