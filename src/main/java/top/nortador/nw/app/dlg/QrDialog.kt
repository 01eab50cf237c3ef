/*
 * Shows the account's invitation QR code in a centred dialog that reuses the mini layout, reading
 * a cached JPEG from the external camera folder or requesting a download when it is missing. The
 * account is read from Hawk key "U.Info"; without one, only the close button is set up. A "qr_"
 * bus subscription taken at construction redisplays the file when an event arrives, and dismiss()
 * releases it.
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
import java.io.File
import java.net.URLEncoder
import net.sourceforge.simcpux.MD5
import rx.Observable
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.util.RxBus

class QrDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_GM) {

    /**
     * This tag must match the one passed to downloadImg and to unregister.
     */
    val imgQrCallback: Observable<String> = RxBus.get().register("qr_", String::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_mini)

        findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val account: Account? = Hawk.get("U.Info")
        account ?: return

        // The QR image is cached in the camera folder under a name hashed from the account
        val dirFile = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera/")
        if (!dirFile.exists()) dirFile.mkdir()

        // The hashed input is the same as in the mini dialog, so only the "qr_" prefix keeps the
        // two files apart; changing either format would leave images already cached under the old
        // name unused.
        val fileName = "qr_" + MD5.getMessageDigest(String.format("%d%s%d", account.id, account.storename, 69).toByteArray()) + ".jpg"

        imgQrCallback.subscribe {
            val img = File(dirFile, fileName)
            // post moves the image load onto the UI thread.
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
            // Encoding the whole invite link lets its '#', '?' and '=' travel inside one data
            // parameter instead of splitting the generator's own query.
            val url = URLEncoder.encode("http://reg.invite.example/#/invite?i=" + account.invitationcode, "utf-8")

            // No avatar is used here, so null goes where the mini dialog passes one; the generator
            // is asked for a 150 by 150 image.
            DownloadSavePoster.downloadImg(context, "https://api.qrserver.com/v1/create-qr-code/?size=150x150&data=${url}", null, account, "qr_")
        }

        NwApplication.showToast("已保存至系统相册")
    }

    override fun dismiss() {
        super.dismiss()
        RxBus.get().unregister("qr_", imgQrCallback)
    }

    override fun show() {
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
