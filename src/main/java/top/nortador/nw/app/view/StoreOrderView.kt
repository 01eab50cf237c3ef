/*
 * Screen contract for the store-order list, adding a refresh hook to BaseView.
 */
package top.nortador.nw.app.view

interface StoreOrderView : BaseView {
    /**
     * The store-order list was pulled to refresh.
     */
    fun onRefresh()
}
