/*
 * Exposes the orderInfo of a single CreateOrderUI as a KMutableProperty0, so callers can read or
 * assign it without naming the screen class themselves.
 */
package top.nortador.nw.app.gui.order

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import top.nortador.nw.app.model.OrderInfo

// Bound mutable reference to CreateOrderUI.orderInfo
internal class CalculationExchangeOrderInfoRef(ui: CreateOrderUI) : MutablePropertyReference0(ui) {

    /**
     * receiver is the CreateOrderUI passed to the constructor, which has a non-null type, so this
     * cast always succeeds.
     */
    override fun get(): Any? {
        return (receiver as CreateOrderUI).orderInfo
    }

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
