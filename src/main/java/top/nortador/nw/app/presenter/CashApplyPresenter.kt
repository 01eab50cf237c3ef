/*
 * Standalone interface, not a BasePresenter, with one withdrawal call that takes a success lambda.
 */
package top.nortador.nw.app.presenter

interface CashApplyPresenter {

    fun withdrawApply(type:Int,money:String,paypwd:String,code:String,success:()->Unit)

}
