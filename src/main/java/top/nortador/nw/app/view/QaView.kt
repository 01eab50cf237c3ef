/*
 * Delivers the question and answer categories to the screen as a single list.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.QaCategory

interface QaView : BaseView {
    fun callback(qas : List<QaCategory>)
}
