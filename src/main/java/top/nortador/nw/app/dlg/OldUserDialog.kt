/*
 * Shows a static notice from the dlg_tips_old layout in a centred dialog that only its close
 * button can end, because the back key and outside taps are disabled.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R

class OldUserDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_GM) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_tips_old)

        // cancel() also dismisses the dialog, and it would fire any cancel listener a caller sets.
        findViewById<View>(R.id.close).setOnClickListener { cancel() }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // The attributes are changed after super.show(), once the window exists, and written back
        // so the centring takes effect.
        super.show()
        val win = window
        val wlp = win!!.attributes
        wlp.gravity = Gravity.CENTER
        val wm = NwApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = wlp
    }

}
