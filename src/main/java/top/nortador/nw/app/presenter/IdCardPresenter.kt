/*
 * BasePresenter extension that overloads auth: one form takes three strings, the other only a
 * no-argument callback.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface IdCardPresenter:BasePresenter {

    fun auth(name:String, idcard:String, paypwd:String)

    fun auth(callback: () -> Unit)

}
