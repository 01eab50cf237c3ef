/*
 * Receives the route data for an order in a single callback.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.OrderRouteData

interface RoutesView : BaseView {
    fun callback(routeData: OrderRouteData)
}
