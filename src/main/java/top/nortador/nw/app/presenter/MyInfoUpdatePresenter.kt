/*
 * BasePresenter extension with one update call taking three strings.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface MyInfoUpdatePresenter:BasePresenter {

    fun updateInfo(avatar: String,nickname:String,storename:String)
}
