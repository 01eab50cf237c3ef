/*
 * Cart screen contract that receives the cart list plus confirmations for clearing and deleting
 * invalid items.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.CartList

interface CartView : BaseView {
    fun callback(cart : CartList)
    fun clearSuccess()
    fun deleteInvalidSuccess()
}
