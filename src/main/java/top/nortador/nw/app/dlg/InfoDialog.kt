/*
 * Shows a fixed info image from the app assets in a centered dialog that cannot be cancelled and
 * closes only through its close icon. onCreate wires up the view and queues the image load. show()
 * then centers the window and removes the decor padding.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.nostra13.universalimageloader.core.ImageLoader
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R

class InfoDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_GM) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_mini)

        findViewById<ImageView>(R.id.close).setOnClickListener {
            // This uses dismiss() rather than cancel(), so a cancel listener set on this dialog is
            // not triggered.
            dismiss()
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.img).post {
            ImageLoader.getInstance().displayImage("assets://2111577515499_.pic_hd.jpg", findViewById<ImageView>(R.id.img))
        }
    }

    override fun show() {
        super.show()

        val dialogWindow: Window = window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.CENTER

        val manager = NwApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)

        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
    }

}
