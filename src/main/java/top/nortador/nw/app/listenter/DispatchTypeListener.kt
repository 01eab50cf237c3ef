/*
 * Receives ChooseDispatchTypeDialog's choice as its fixed code string.
 */
package top.nortador.nw.app.listenter

interface DispatchTypeListener {

    /**
     * Takes a type String rather than a Dispatch object.
     */
    fun onClick(type:String)

}
