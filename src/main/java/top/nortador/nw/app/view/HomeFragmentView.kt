/*
 * Home screen contract that delivers the whole HomeModel in one callback.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.HomeModel

interface HomeFragmentView : BaseView {
    fun callback(homeModel: HomeModel)
}
