/*
 * BasePresenter extension that delivers a BigDecimal balance through a callback.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import java.math.BigDecimal

interface MyBalancePresenter:BasePresenter {

    fun findMyBalance(callback:(BigDecimal)->Unit)

}
