/*
 * Login contract in which loginSuccess hands over the signed-in account.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.Account

interface LoginView : BaseView {
    fun loginSuccess(account: Account)
}
