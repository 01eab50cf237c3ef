package top.nortador.nw.app.listenter

interface DispatchListener2 {

    /**
     * Takes a type String rather than a Dispatch object.
     */
    fun onClick(type:String)

}
