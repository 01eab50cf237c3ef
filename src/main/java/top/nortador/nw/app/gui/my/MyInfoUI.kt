/*
 * Shows the signed-in user's cached account for editing and saves the changes. onCreate reads the
 * account from Hawk under "U.Info" and fills the avatar, name, store name and QR views from it.
 * Tapping the avatar picks and crops an image and uploads it through ossPresenter, and onSuccess
 * then stores the returned object key in avatar. The confirm button checks the fields and sends
 * them through presenter. onBaseSuccess writes the sent values back into the cache and closes the
 * screen.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.nostra13.universalimageloader.core.ImageLoader
import com.orhanobut.hawk.Hawk
import com.pizidea.imagepicker.AndroidImagePicker

import gmail.refinewang.presenter.oss.OssPresenter
import gmail.refinewang.presenter.oss.OssPresenterImpl
import gmail.refinewang.presenter.oss.OssView
import gmail.refinewang.utils.DownloadSavePoster
import gmail.refinewang.utils.ImageUrlUtil
import gmail.refinewang.view.CircleImageView

import java.io.File

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.MyInfoUpdatePresenter
import top.nortador.nw.app.presenter.impl.MyInfoUpdatePresenterImpl
import top.nortador.nw.app.util.BitmapUtil
import top.nortador.nw.app.view.BaseSuccessView

class MyInfoUI : BaseUI(), BaseSuccessView, OssView {
    /**
     * Uploads the cropped avatar; because this activity is the OssView, the results arrive in
     * onSuccess or onFailure.
     */
    val ossPresenter: OssPresenter by lazy {
        OssPresenterImpl(this)
    }

    /**
     * Sends the edited profile; a server success is reported through onBaseSuccess.
     */
    private val presenter: MyInfoUpdatePresenter by lazy {
        MyInfoUpdatePresenterImpl(this)
    }

    /**
     * These hold the values that onBaseSuccess copies into the cached account; avatar is a storage
     * key, not a URL, because ImageUrlUtil.url is applied only when displaying.
     */
    var nickname: String? = ""
    var storename: String? = ""
    var avatar: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_info)
        // 获取当前用户数据
        val userInfo = Hawk.get<Account>("U.Info") ?: run {
            // Without a cached account there is nothing to edit, so the screen closes before any
            // view or listener is set up.
            finish()
            return
        }
        //加载头像
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(userInfo.avatar),
                findViewById<CircleImageView>(R.id.icMyHead))
        //姓名
        findViewById<EditText>(R.id.nick_name).setText(userInfo.nickname)
        //店名
        findViewById<EditText>(R.id.store_name).setText(userInfo.storename)
        nickname = userInfo.nickname
        storename = userInfo.storename
        avatar = userInfo.avatar

        // The QR load is queued with post so it runs on a later pass of the UI thread, after the
        // layout is attached.
        findViewById<ImageView>(R.id.my_sqr).post {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(userInfo.sappqrcode),
                    findViewById<ImageView>(R.id.my_sqr))
        }
        // 二维码为空白时不加载第二个头像
        if (userInfo.sappqrcode != null) {
            if (!userInfo.sappqrcode.isBlank()) {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(userInfo.avatar),
                        findViewById<CircleImageView>(R.id.icMyHead2))
            }
        } else {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(userInfo.avatar),
                    findViewById<CircleImageView>(R.id.icMyHead2))
        }

        //点击更换头像
        findViewById<CircleImageView>(R.id.icMyHead).setOnClickListener {
            // 开始抓取
            AndroidImagePicker.getInstance().pickAndCrop(this, true, 256,
                    object : AndroidImagePicker.OnImageCropCompleteListener {
                        override fun onImageCropComplete(bmp: Bitmap?, ratio: Float) {
                            findViewById<CircleImageView>(R.id.icMyHead).setImageBitmap(bmp)
                            // The new image is shown at once, but avatar changes only after the
                            // upload succeeds; if saving returns no path, nothing is uploaded.
                            val path = BitmapUtil.saveBitmap(this@MyInfoUI, bmp)
                            if (path != null) {
                                ossPresenter.uploadFile(path)
                            }
                        }
                    })
        }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            // This is null only when the cached account had no avatar and no upload has succeeded;
            // an empty string passes.
            if (avatar == null) {
                NwApplication.showToast("请选择头像")
                return@setOnClickListener
            }
            val newNickname = findViewById<EditText>(R.id.nick_name).text.toString()
            if (newNickname.isEmpty()) {
                NwApplication.showToast("昵称不能为空")
                return@setOnClickListener
            }
            val newStorename = findViewById<EditText>(R.id.store_name).text.toString()
            if (newStorename.isEmpty()) {
                NwApplication.showToast("店铺名不能为空")
                return@setOnClickListener
            }
            // These are stored before the request so that onBaseSuccess persists exactly what was
            // sent.
            nickname = newNickname
            storename = newStorename
            presenter.updateInfo(avatar!!, newNickname, newStorename)
        }
        findViewById<RelativeLayout>(R.id.rl_my_sqr).setOnClickListener {
            // Builds a poster from the QR and avatar URLs together with the account.
            DownloadSavePoster.downloadImg(this, ImageUrlUtil.url(userInfo.sappqrcode), ImageUrlUtil.url(userInfo.avatar), userInfo)
        }
    }

    /**
     * After an upload, the object key becomes the avatar sent by the next confirm, and the local
     * copy made by BitmapUtil is deleted.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val objname = request?.objectKey as String
        //删除源文件
        File(request.uploadFilePath).delete()
        avatar = objname
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(avatar), findViewById<CircleImageView>(R.id.icMyHead))
    }

    /**
     * Runs after the server accepts the update. If the cache entry has disappeared, nothing is
     * written, but the screen still closes.
     */
    override fun onBaseSuccess() {
        val account = Hawk.get<Account?>("U.Info")
        if (account != null) {
            account.avatar = avatar
            account.nickname = nickname
            account.storename = storename
            Hawk.put("U.Info", account)
        }
        finish()
    }

    /**
     * avatar keeps its previous key here, so a confirm sends the old avatar even though the picked
     * image is on screen.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
    }

    companion object {

        fun navToThis(context: Context) {
            context.startActivity(Intent(context, MyInfoUI::class.java))
        }
    }
}
