/*
 * Payment screen contract that receives the PayInfo response through onDataCallback.
 */
package top.nortador.nw.app.view

import top.nortador.nw.app.model.PayInfo

interface PayOrderView : BaseView {
    fun onDataCallback(response : PayInfo)
}
