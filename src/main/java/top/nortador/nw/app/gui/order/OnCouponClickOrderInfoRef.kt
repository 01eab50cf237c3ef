/*
 * Binds the orderInfo of a single CreateOrderUI to a KMutableProperty0, so each get and set goes
 * to that instance's property.
 */
package top.nortador.nw.app.gui.order

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import top.nortador.nw.app.model.OrderInfo

// Bound mutable reference to CreateOrderUI.orderInfo
internal class OnCouponClickOrderInfoRef(ui: CreateOrderUI) : MutablePropertyReference0(ui) {

    override fun get(): Any? {
        return (receiver as CreateOrderUI).orderInfo
    }

    /**
     * Writing anything that is not an OrderInfo, null included, fails at the cast before the
     * assignment runs.
     */
    override fun set(value: Any?) {
        (receiver as CreateOrderUI).orderInfo = value as OrderInfo
    }

    override val name: String get() {
        return "orderInfo"
    }

    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateOrderUI::class.java)
    }

    override fun getSignature(): String {
        return "getOrderInfo()Ltop/nortador/nw/app/model/OrderInfo;"
    }
}
