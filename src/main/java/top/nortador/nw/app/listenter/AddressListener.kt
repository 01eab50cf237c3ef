/*
 * Callback contract whose three operations each receive the affected MemberAddress.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.MemberAddress

interface AddressListener {

    fun chose(address:MemberAddress)

    fun info(address:MemberAddress)

    fun delete(address:MemberAddress)

}
