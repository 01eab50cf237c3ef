/*
 * Opens a WebView screen for a title and URL passed as Intent extras. The companion can also build
 * a customer-service chat link from the stored account, or from a guest id when no account is
 * stored. navToThisUI collects user fields from Hawk, merges any caller data and adds device info.
 * It then serialises the map to JSON and URL-encodes it into the link's customer parameter.
 * onCreate reads the same "title" and "url" extras, shows a progress bar while pages load, and
 * hands mp4 downloads to DownloadSaveMp4.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import gmail.refinewang.utils.DownloadSaveMp4
import gmail.refinewang.utils.ImageUrlUtil

import java.net.URLEncoder
import java.util.HashMap
import java.util.UUID

import kotlinx.android.synthetic.main.ui_web_server.*

import top.nortador.nw.app.R
import top.nortador.nw.app.model.Account

class ServerUI : BaseUI() {
    companion object {
        fun navToThisUI(context: Context) {
            // Delegates with no extra data, so the link carries only account and device fields.
            navToThisUI(context, null)
        }

        fun navToThisUI(context: Context, data: Map<String, String>?) {
            val param = HashMap<String, String>()
            // The Hawk "U.Info" entry decides the path. With no stored account the user is treated
            // as a guest.
            val account = Hawk.get<Account>("U.Info")
            var uniqueId: String
            if (account == null) {
                // Guests are identified by a persisted random id
                var uuid = Hawk.get<String>("U.UUID")
                // Created once and stored under "U.UUID", so a guest keeps the same id across
                // launches. Dashes are stripped, leaving 32 hex characters.
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString()
                    uuid = uuid.replace("-", "")
                    Hawk.put("U.UUID", uuid)
                }
                uniqueId = uuid
                param.put("会员", "否")
            } else {
                val url = ImageUrlUtil.url(account.avatar)
                if (url != null) {
                    param.put("head", url)
                }

                if (account.nickname != null) {
                    param.put("名称", account.nickname)
                }
                if (account.mobile != null) {
                    param.put("手机", account.mobile)
                }
                // An isagent value of 1 selects the first value; any other number selects the
                // second.
                param.put("会员", if (account.isagent == 1) {
                    "是"
                } else {
                    "否"
                })
                uniqueId = account.id.toString()
            }
            if (data != null) {
                // Merged after the account fields, so caller keys replace them. The device fields
                // below are written later and replace any caller keys with the same names.
                param.putAll(data)
            }
            param.put("手机系统", Build.BRAND)
            param.put("手机型号", Build.MODEL)
            // Takes the release part of the build fingerprint. For example,
            // "brand/product/device:11/RQ3A/123:user/release-keys" gives "11".
            param.put("系统版本", Build.FINGERPRINT.split(":")[1].split("/")[0])
            param.put("应用版本", "3.1.6")
            // The JSON is percent-encoded so it fits inside a single query parameter. uniqueId is
            // inserted as is.
            val customer = URLEncoder.encode(Gson().toJson(param), "utf-8")
            context.startActivity(Intent(context, ServerUI::class.java).putExtra("title", "客服").putExtra("url", "https://pubres.aihecong.com/web/link/chatLink.html?entId=YOUR_ENT_ID&history=true&uniqueId=$uniqueId&customer=$customer"))
        }

        fun navToThisUI(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, ServerUI::class.java).putExtra("title", title).putExtra("url", url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_web_server)
        title_template.setTitleText(intent.getStringExtra("title"))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pb.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pb.visibility = View.GONE
            }
        }
        webView.webChromeClient = WebChromeClient()
        // Cached content is used whenever it is present; the network is used only when nothing is
        // cached.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.loadUrl(intent.getStringExtra("url"))
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
                // Only URLs ending in mp4 are handled, and every other download request is
                // ignored.
                if (url.endsWith("mp4"))
                    DownloadSaveMp4.downloadMp4(this@ServerUI, url)
            }
        })
    }
}
