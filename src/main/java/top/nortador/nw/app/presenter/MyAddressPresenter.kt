/*
 * Load-more presenter adding a search with a nullable keyword and a delete that takes a
 * MemberAddress and a success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BaseLoadMorePresenter

import top.nortador.nw.app.model.MemberAddress

interface MyAddressPresenter:BaseLoadMorePresenter {

    fun search(keyword:String?)

    fun deleteAddress(address:MemberAddress,success:()->Unit)

}
