/*
 * Relays a payment answer as a broadcast that only receivers holding PAY_WX_RESULT get; a null or
 * failed answer sends nothing, yet every answer, null included, closes the screen.
 */
package top.nortador.nw.app.wxapi

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import top.nortador.nw.app.Manifest

/**
 * WeChat's callback for a payment: on success (errCode 0) broadcasts "wxapi.pay.callback" to
 * holders of PAY_WX_RESULT (PayChooseUI's receiver), then the screen closes.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(Intent("wxapi.pay.callback"), Manifest.permission.PAY_WX_RESULT)
        }
        finish()
    }
}
