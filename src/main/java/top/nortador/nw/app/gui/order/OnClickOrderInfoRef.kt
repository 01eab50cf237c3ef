/*
 * Turns one CreateOrderUI's orderInfo into a KMutableProperty0 value; get reads that instance's
 * property and set assigns it.
 */
package top.nortador.nw.app.gui.order

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import top.nortador.nw.app.model.OrderInfo

// Bound mutable reference to CreateOrderUI.orderInfo
internal class OnClickOrderInfoRef(ui: CreateOrderUI) : MutablePropertyReference0(ui) {

    override fun get(): Any? {
        return (receiver as CreateOrderUI).orderInfo
    }

    override fun set(value: Any?) {
        (receiver as CreateOrderUI).orderInfo = value as OrderInfo
    }

    override val name: String get() {
        return "orderInfo"
    }

    /**
     * Reports CreateOrderUI's Kotlin class, built from its Java class, as the container that
     * declares orderInfo.
     */
    override fun getOwner(): KDeclarationContainer {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateOrderUI::class.java)
    }

    /**
     * Describes the getter as taking no parameters and returning OrderInfo.
     */
    override fun getSignature(): String {
        return "getOrderInfo()Ltop/nortador/nw/app/model/OrderInfo;"
    }
}
