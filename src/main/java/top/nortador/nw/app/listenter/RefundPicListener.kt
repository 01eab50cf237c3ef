/*
 * Callback contract with two operations, each receiving a RefundPic.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.RefundPic

interface RefundPicListener {

    fun click(rp: RefundPic)

    fun delete(rp:RefundPic)

}
