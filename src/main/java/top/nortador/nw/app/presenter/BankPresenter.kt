/*
 * BasePresenter extension for a bank card: addBank takes a number string, and findBank delivers
 * AccountBankInfo through a callback.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.AccountBankInfo

interface BankPresenter:BasePresenter {

    fun addBank(bankno:String)

    fun findBank(callback:(AccountBankInfo)->Unit)

    fun unbindBank(pwd:String)


}
