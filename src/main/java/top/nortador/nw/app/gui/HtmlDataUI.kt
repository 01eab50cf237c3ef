/*
 * Shows caller-supplied HTML in a screen with a title bar and a WebView. navToThisUI puts the
 * title and HTML into intent extras. onCreate reads them back, attaches a client that shows the
 * progress bar while a page loads, sets up the WebView and only then loads the HTML. Because the
 * client and settings are in place before loadDataWithBaseURL, the first load already drives the
 * progress bar.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import gmail.refinewang.view.TemplateTitle
import top.nortador.nw.app.R

class HtmlDataUI : BaseUI() {
    //跳转
    companion object{
        /**
         * onCreate reads back both extras under these exact keys, so renaming a key on only one
         * side leaves the title or body null.
         */
        fun navToThisUI(context : Context, title: String, data : String){
            context.startActivity(Intent(context,HtmlDataUI::class.java)
                    .putExtra("title",title)
                    .putExtra("data",data))
        }
    }
    //页面初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //加载页面
        setContentView(R.layout.ui_web_server)
        //加载标题
        findViewById<TemplateTitle>(R.id.title_template).setTitleText(intent.getStringExtra("title"))
        //加载完成回调
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // onPageStarted and onPageFinished toggle the same bar, so it is visible only
                // while a load is in progress.
                findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            }
        }
        findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true//是否使用内置缩放机制
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false//是否使用屏幕缩放控件
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.allowContentAccess = false
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = false
        findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false
        findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = false
        // With a null base URL, relative links in the HTML have no origin to resolve against, and
        // the history entry has no URL.
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, intent.getStringExtra("data"), "text/html", "utf-8", null)
    }
}
