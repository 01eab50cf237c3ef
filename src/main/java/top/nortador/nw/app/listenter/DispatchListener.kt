package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.Dispatch

interface DispatchListener {

    /**
     * Receives the Dispatch itself; DispatchListener2 passes only a type String.
     */
    fun onClick(data: Dispatch)

}
