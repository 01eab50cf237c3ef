/*
 * Declares a presenter contract that updates a mobile number, taking code1 and code2 alongside it.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface UpMobilePresenter : BasePresenter {
    fun update(code1: String, mobile: String, code2: String)
}
