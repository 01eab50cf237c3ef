/*
 * Single-operation callback that receives a SaleHistory item.
 */
package top.nortador.nw.app.listenter

import top.nortador.nw.app.model.SaleHistory

interface SaleHistoryListener {

    fun onClick(data: SaleHistory)

}
