/*
 * Callbacks that presenters use to show a message and a busy indicator.
 */
package top.nortador.nw.app.view

interface BaseView {
    fun toast(msg: String?)

    fun showProgress()

    fun hideProgress()
}
