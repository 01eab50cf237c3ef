/*
 * Acts as a menu for account security: each of its three buttons opens its own screen, for the
 * login password, the payment password or the bound mobile number, passing this activity as the
 * Context.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI

class AccountSafeUI : BaseUI() {

    companion object {

        /**
         * Opens the menu with an explicit Intent that carries no extras.
         */
        fun navToThisUI(context: Context) {

            context.startActivity(Intent(context, AccountSafeUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ui_account_safe)
        findViewById<TextView>(R.id.btn_login).setOnClickListener {

            UpPassUI.navToThis(this)
        }

        findViewById<TextView>(R.id.btn_pay).setOnClickListener {

            UpPayPassUI.navToThis(this)
        }

        findViewById<TextView>(R.id.btn_mobile).setOnClickListener {

            UpMobileUI.navToThis(this)
        }
    }
}
