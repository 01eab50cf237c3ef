/*
 * BasePresenter extension with four password operations: the first two share a pwd, pwd2 and code
 * signature, and the other two take identity or mobile strings.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface PasswordPresenter:BasePresenter {

    fun updatePayPassword(pwd:String,pwd2:String,code:String)

    fun updatePassword(pwd:String,pwd2:String,code:String)


    fun forgetPayPassword(name: String, idcard: String,
                          pwd: String, code: String)

    fun forget(mobile: String, pwd: String, code: String)

}
