/*
 * BasePresenter extension with one reg call that takes five strings.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface RegPresenter:BasePresenter {

    fun reg(mobile:String,password:String,smscode:String,ivCode:String,realname:String)

}
