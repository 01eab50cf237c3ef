/*
 * Activity base whose onCreate sets the status bar before subclasses add content, and whose
 * BaseView methods all go to one loading dialog.
 */
package top.nortador.nw.app.gui

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.view.WindowManager
import com.norrilia.baseanimation.ui.customview.lodingdialog.LoadingDialog
import com.norrilia.baseanimation.ui.customview.lodingdialog.LoadingDialogListener
import com.norrilia.baseanimation.ui.customview.lodingdialog.LoadingHandler
import com.orhanobut.hawk.Hawk
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.view.BaseView

/**
 * Base of every Activity: the loading dialog, BaseView (toast / progress), the status bar
 * (translucent, or tinted with colorPrimary) and the stored account.
 */
abstract class BaseUI : AppCompatActivity(), LoadingDialogListener, BaseView {

    /**
     * Built on first use, so an activity that never shows progress creates no dialog; this
     * activity is also the dialog's listener.
     */
    private val loadingHandler by lazy { LoadingHandler(LoadingDialog(this), this) }

    /** Status-bar colour as ARGB; by default the theme's colorPrimaryDark. */
    open val colorPrimary: Int
        get() {
            val typedValue = TypedValue()
            // resolveRefs true follows a colour reference, so data holds the final ARGB value.
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
            return typedValue.data
        }

    open fun translucentStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Translucent takes precedence. Below Lollipop, a non-translucent activity keeps the
        // default bar, because statusBarColor needs API 21.
        if (translucentStatusBar()) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.statusBarColor = colorPrimary
    }

    /**
     * Null when nothing is stored under this key.
     */
    fun userInfo(): Account? = Hawk.get<Account>("U.Info")

    override fun showLoadingDialog() {
        // 1 is sent to show the dialog; hiddenLoadingDialog sends 0 to hide it.
        loadingHandler.sendEmptyMessage(1)
    }

    override fun hiddenLoadingDialog() {
        loadingHandler.sendEmptyMessage(0)
    }

    override fun toast(msg: String?) {
        NwApplication.showToast(msg)
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        hiddenLoadingDialog()
    }
}
