/*
 * BasePresenter extension with findRoutes, keyed by an order String.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface OrderRoutePresenter:BasePresenter {

    fun findRoutes(ordersn:String)

}
