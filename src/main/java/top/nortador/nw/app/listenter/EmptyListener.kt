/*
 * Single-operation callback that reports only a Boolean emptiness flag and passes no data.
 */
package top.nortador.nw.app.listenter

interface EmptyListener {

    fun onResponse(isEmpty:Boolean)

}
