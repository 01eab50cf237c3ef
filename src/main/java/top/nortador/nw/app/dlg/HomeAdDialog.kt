/*
 * Shows a centered popup with one ad image and no way to close it except its close icon. The image
 * comes from ad.adv_img, passed through ImageUrlUtil.url and loaded with Universal Image Loader,
 * and is drawn with 12dp rounded corners. onCreate builds the view and queues the image load.
 * show() then adjusts the window, which only exists once super.show() has run.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.model.Ad
import top.nortador.nw.app.util.Utils

class HomeAdDialog(context: Context, val ad: Ad) : Dialog(context, R.style.Theme_Dialog_GM) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_home_ad)

        findViewById<ImageView>(R.id.img).setOnClickListener {
            //不做处理
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            //关闭对话框
            cancel()
        }

        // The back key and taps outside are both turned off, so cancel() from the close icon is
        // the only way out that is wired here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // An empty or failed URL shows the launcher icon instead. Images are cached on disk but
        // not in memory, and the 12dp corner radius is converted to pixels.
        val option: DisplayImageOptions = DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(false).cacheOnDisk(true)
                .displayer(RoundedBitmapDisplayer(Utils.dip2px(NwApplication.getInstance(), 12f))).build()

        // Posting waits to load until the ImageView is attached and laid out.
        findViewById<ImageView>(R.id.img).post {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(ad.adv_img), findViewById<ImageView>(R.id.img), option)
        }

    }

    override fun show() {
        super.show()

        // The window is read only after super.show(), so the !! relies on the dialog having a
        // window at that point.
        val dialogWindow: Window = window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.gravity = Gravity.CENTER

        val manager = NwApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)

        // Removing the decor padding lets the content fill the window instead of sitting inside
        // the theme's inset.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
    }

}
