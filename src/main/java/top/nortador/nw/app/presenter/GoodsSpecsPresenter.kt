/*
 * BasePresenter extension whose loadSpecs takes a String id and delivers a List of GoodsSpec to
 * its callback.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.GoodsSpec

interface GoodsSpecsPresenter:BasePresenter {

    fun loadSpecs(id: String, callback: (List<GoodsSpec>) -> Unit)

}
