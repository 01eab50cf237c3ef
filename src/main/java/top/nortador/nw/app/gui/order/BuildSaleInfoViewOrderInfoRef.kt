/*
 * Wraps one CreateOrderUI so its orderInfo can be handed around as a KMutableProperty0, with every
 * read and write going to that screen's current value.
 */
package top.nortador.nw.app.gui.order

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import top.nortador.nw.app.model.OrderInfo

// Bound mutable reference to CreateOrderUI.orderInfo
internal class BuildSaleInfoViewOrderInfoRef(ui: CreateOrderUI) : MutablePropertyReference0(ui) {

    override fun get(): Any? {
        return (receiver as CreateOrderUI).orderInfo
    }

    /**
     * The cast throws on any value that is not a non-null OrderInfo, so orderInfo is never
     * assigned anything else.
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
