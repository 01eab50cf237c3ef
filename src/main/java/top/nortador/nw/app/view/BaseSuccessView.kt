/*
 * Minimal view contract with a single no-argument hook that signals success.
 */
package top.nortador.nw.app.view

interface BaseSuccessView : BaseView {
    fun onBaseSuccess()
}
