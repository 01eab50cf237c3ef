/*
 * Gives callers a KMutableProperty0 over one CreateOrderUI's orderInfo, with reads and writes
 * going through to that instance.
 */
package top.nortador.nw.app.gui.order

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import top.nortador.nw.app.model.OrderInfo

// Bound mutable reference to CreateOrderUI.orderInfo
internal class OnCreateOrderInfoRef(ui: CreateOrderUI) : MutablePropertyReference0(ui) {

    override fun get(): Any? {
        return (receiver as CreateOrderUI).orderInfo
    }

    override fun set(value: Any?) {
        (receiver as CreateOrderUI).orderInfo = value as OrderInfo
    }

    /**
     * Reported as the property's name; it and the getter descriptor below both point at orderInfo
     * on CreateOrderUI.
     */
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
