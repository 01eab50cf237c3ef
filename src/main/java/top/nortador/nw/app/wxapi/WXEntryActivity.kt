/*
 * Receives WeChat's hand-over intents on creation and on re-delivery, lets the SDK dispatch them
 * to onReq or onResp, and closes after any response.
 */
package top.nortador.nw.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import top.nortador.nw.app.util.RxBus

/**
 * WeChat's callback for SendAuth (wallet/withdraw binding): a granted login posts
 * "<state>,<code>" on RxBus "WX.Auth.Code" (the receivers use element 1), then the screen closes.
 * WXPayEntryActivity takes the same hand-over and answers payments.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID").handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent)
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID").handleIntent(intent, this)
    }

    /**
     * Requests started from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Other response types, and failed or refused logins, post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post("WX.Auth.Code", "${resp.state},${resp.code}")
        }
        // Every response closes the screen, whatever its outcome.
        finish()
    }
}
