/*
 * Builds the settings screen, whose buttons open the account-safety, about and ID-card binding
 * screens, clear Universal Image Loader's disk and memory caches, and log out. Logout waits for
 * dialog confirmation, then deletes the three stored user keys from Hawk, calls MainUI.loginFail()
 * and closes this screen. Each time the screen resumes it reads the stored account again and uses
 * it to decide which rows are shown and whether ID binding can still be tapped.
 */
package top.nortador.nw.app.gui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView

import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.MainUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.IdCardPresenter
import top.nortador.nw.app.presenter.impl.IdCardPresenterImpl
import top.nortador.nw.app.view.BaseSuccessView

/**
 * 设置
 */
class SettingsUI : BaseUI(), BaseSuccessView {
    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, SettingsUI::class.java))
        }
    }

    val presenter: IdCardPresenter by lazy { IdCardPresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_settings)
        findViewById<TextView>(R.id.btn_safe).setOnClickListener { AccountSafeUI.navToThisUI(this) }
        findViewById<TextView>(R.id.btn_clear).setOnClickListener {
            // Both the disk cache and the memory cache are cleared, so images are loaded again on
            // their next display.
            ImageLoader.getInstance().clearDiskCache()
            ImageLoader.getInstance().clearMemoryCache()
            NwApplication.showToast("缓存清除完成")
        }
        findViewById<TextView>(R.id.btn_about).setOnClickListener { AboutUI.navToThis(this) }
        findViewById<TextView>(R.id.btn_id).setOnClickListener { BindIdcardUI.navToThis(this) }

        findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            // Nothing is removed until the positive button is pressed; the negative button passes
            // a null listener, which only dismisses the dialog.
            AlertDialog.Builder(this)
                    .setTitle("系统提示")
                    .setMessage("退出当前账户？")
                    .setPositiveButton("确认") { _, _ ->
                        Hawk.delete("U.Info")
                        Hawk.delete("U.ID")
                        Hawk.delete("U.AK")
                        // The stored keys are deleted before this call, and finish() then closes
                        // the settings screen.
                        MainUI.loginFail()
                        finish()
                    }.setNegativeButton("取消", null)
                    .create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than onCreate, so the rows are updated again after
        // returning from another screen such as ID binding.
        val account = Hawk.get<Account>("U.Info")
        if (account != null) {
            // Only the value 1 counts as certified; any other value keeps the row tappable and
            // shows the arrow.
            if (account.isidcardcert == 1) {
                findViewById<TextView>(R.id.btn_id).isClickable = false
                // Passing 0 for all four positions removes the arrow drawable.
                findViewById<TextView>(R.id.btn_id).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<TextView>(R.id.btn_id_status).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.btn_id).isClickable = true
                findViewById<TextView>(R.id.btn_id).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0)
                findViewById<TextView>(R.id.btn_id_status).visibility = View.GONE
            }
        } else {
            // With no stored account, the account-related rows are hidden.
            findViewById<TextView>(R.id.btn_logout).visibility = View.GONE
            findViewById<TextView>(R.id.btn_safe).visibility = View.GONE
            findViewById<TextView>(R.id.btn_id).visibility = View.GONE
        }
    }

    override fun onBaseSuccess() {
    }
}
