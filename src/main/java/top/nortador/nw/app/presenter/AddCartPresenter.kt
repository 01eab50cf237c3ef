/*
 * BasePresenter extension that adds one operation taking a MemberCart.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.MemberCart

interface AddCartPresenter:BasePresenter {

    fun add(cart:MemberCart)

}
