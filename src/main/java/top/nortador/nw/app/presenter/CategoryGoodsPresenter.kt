/*
 * BasePresenter extension adding a single parameterless loadAll call.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface CategoryGoodsPresenter:BasePresenter {

    fun loadAll()

}
