/*
 * BasePresenter extension with a single login call that takes mobile and password strings.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface LoginPresenter:BasePresenter {

    fun login(mobile:String,password:String)

}
