/*
 * Cart-row callbacks: the click calls get the MemberCartInfo, while long-click and the two update
 * calls get only an Int id.
 */
package top.nortador.nw.app.listenter

import android.widget.TextView

import top.nortador.nw.app.model.MemberCartInfo

interface CartListener {

    fun itemClick(cartInfo: MemberCartInfo)

    fun itemLongClick(id:Int)

    fun onNumClick(textView:TextView,cartInfo: MemberCartInfo)

    fun updateSelected(id: Int, selected: Int,success:()->Int)

    fun updateTotal(id: Int, total: Int,success:()->Int)

}
