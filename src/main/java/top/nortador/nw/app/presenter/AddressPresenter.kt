/*
 * BasePresenter extension with add and update operations, both taking a full MemberAddress.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.MemberAddress

interface AddressPresenter:BasePresenter {

    fun addAddress(address:MemberAddress)

    fun updateAddress(address: MemberAddress)

}
