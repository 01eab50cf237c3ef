package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.Dispatch

interface DispatchListener {

    /**
     * Receives the Dispatch itself; DispatchTypeListener passes only a type String.
     */
    fun onClick(data: Dispatch)

}
