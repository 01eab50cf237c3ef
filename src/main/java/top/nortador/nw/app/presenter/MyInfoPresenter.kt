/*
 * BasePresenter extension for account data: findInfo has both success and fail lambdas, while the
 * other three calls take only a success lambda receiving an Account, an Int or a BaseResponse.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

import top.nortador.nw.app.model.Account
import top.nortador.nw.app.model.BaseResponse

interface MyInfoPresenter:BasePresenter {

    fun findInfo(success:(Account)->Unit,fail:()->Unit)

    fun findCartNum(success:(Int)->Unit)

    fun bindWx(code:String,success:(Account)->Unit)

    fun unbindWx(pwd:String,success:(BaseResponse)->Unit)

}
