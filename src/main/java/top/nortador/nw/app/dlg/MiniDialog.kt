/*
 * Shows an account's mini image in a centred dialog, loading it from a cached JPEG under the
 * external camera folder or requesting a download when that file is missing. The account comes
 * from Hawk key "U.Info"; if none is stored, only the close button is wired. A bus subscription
 * taken at construction on the "mini_" channel redisplays the cached file whenever an event
 * arrives, and dismiss() releases that subscription.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk
import gmail.refinewang.utils.DownloadSavePoster
import gmail.refinewang.utils.ImageUrlUtil
import java.io.File
import net.sourceforge.simcpux.MD5
import rx.Observable
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.util.RxBus

class MiniDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_GM) {

    /**
     * The "mini_" tag here must match the one handed to downloadImg and to unregister in
     * dismiss().
     */
    val imgMiniCallback: Observable<String> = RxBus.get().register("mini_", String::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_mini)

        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        // With the back key and outside taps disabled, the close button's dismiss() is the path
        // that also unregisters the bus listener.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val account: Account? = Hawk.get("U.Info")
        account ?: return

        // The image is cached in the camera folder under a name hashed from the account
        val dirFile = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera/")
        if (!dirFile.exists()) dirFile.mkdir()

        // The name depends only on account id, store name and a fixed number, so one account
        // always maps to one file that later opens reuse; the prefix keeps it apart from the "qr_"
        // file hashed the same way.
        val fileName = "mini_" + MD5.getMessageDigest(String.format("%d%s%d", account.id, account.storename, 69).toByteArray()) + ".jpg"

        imgMiniCallback.subscribe {
            val img = File(dirFile, fileName)
            // post queues the load onto the UI thread, whatever thread delivers the event.
            if (img.exists()) findViewById<View>(R.id.img).post {
                ImageLoader.getInstance().displayImage("file://${img.absolutePath}", findViewById<ImageView>(R.id.img))
            }
        }
        val img = File(dirFile, fileName)
        if (img.exists()) {
            findViewById<View>(R.id.img).post {
                ImageLoader.getInstance().displayImage("file://${img.absolutePath}", findViewById<ImageView>(R.id.img))
            }
        } else {
            // On a cache miss, the QR code and avatar URLs go to the downloader with the "mini_"
            // tag; the image then appears through the subscription above once an event arrives and
            // the file exists.
            DownloadSavePoster.downloadImg(context, ImageUrlUtil.url(account.sappqrcode), ImageUrlUtil.url(account.avatar), account, "mini_")
        }

        NwApplication.showToast("已保存至系统相册")
    }

    override fun dismiss() {
        super.dismiss()
        RxBus.get().unregister("mini_", imgMiniCallback)
    }

    override fun show() {
        super.show()
        // Centres the window and removes the decor padding, so the layout alone sets the dialog's
        // size and margins.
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
