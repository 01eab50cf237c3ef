/*
 * BasePresenter extension whose loadData delivers a List of Dispatch to its lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.Dispatch

interface DispatchPresenter:BasePresenter {

    fun loadData(success:(List<Dispatch>)->Unit)

}
