/*
 * Shows the about screen. It sets a fixed version label and wires the two agreement links to open
 * ServerUI, each with a title and a web page. It also asks Bugly's Beta module to check for an
 * upgrade every time the screen is created.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.tencent.bugly.beta.Beta
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.ServerUI

class AboutUI : BaseUI() {

    companion object {

        /**
         * Starts the screen from any Context with an explicit Intent that carries no extras.
         */
        fun navToThis(context: Context) {

            context.startActivity(Intent(context, AboutUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ui_about)
        findViewById<TextView>(R.id.version_name).text = "Version 3.1.6"
        findViewById<TextView>(R.id.reg).setOnClickListener {
            ServerUI.navToThisUI(this, "用户协议", "https://cdn.app.example/server/reg_service.htm")
        }
        findViewById<TextView>(R.id.privacy).setOnClickListener {
            ServerUI.navToThisUI(this, "隐私政策", "https://cdn.app.example/server/privacy_service.htm")
        }
        //检测更新
        Beta.checkUpgrade(true, true)
    }
}
