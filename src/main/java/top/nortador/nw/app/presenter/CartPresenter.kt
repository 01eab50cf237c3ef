/*
 * BasePresenter extension for the cart with one list load, plus update, delete and clear calls,
 * several of which take a no-argument success lambda.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface CartPresenter:BasePresenter {

    fun findMemberCartList()

    fun updateSelected(id:Int,selected:Int,success:()->Unit)

    fun updateSelected(status:Int,success:()->Unit)

    fun updateTotal(id:Int,total:Int,success:()->Unit)

    fun delete(id:Int,success:()->Unit)

    fun deleteInvalid()

    fun clear()

}
