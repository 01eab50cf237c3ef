/*
 * Declares a presenter contract with two send calls, each taking a temp string and a no-argument
 * callback.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface VerityCodePresenter : BasePresenter {
    fun send(mobile: String, temp: String, callback: () -> Unit)
    fun send2(password: String, temp: String, callback: () -> Unit)
}
