/*
 * Shows the user's collected articles in a list and carries out the actions the list reports back
 * through ArticleListener: open, copy, share, collect and uncollect. The adapter and presenter are
 * built lazily, and the presenter is first touched in onCreate after the layout is set, so the
 * synthetic recyclerView it takes already exists. Copy and share read images from ImageLoader's
 * disk cache rather than fetching them again. Both collect changes end by asking the presenter to
 * reload the list. Share results arrive through the UMShareListener methods, which ignore them.
 */
package top.nortador.nw.app.gui.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.alibaba.sdk.android.ams.common.util.Md5Util
import com.nostra13.universalimageloader.core.ImageLoader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zx.andorid.support.gallery.GalleryAnimationActivity
import gmail.refinewang.utils.DownloadSaveMp4
import gmail.refinewang.utils.ImageUrlUtil
import java.io.File
import java.security.MessageDigest
import java.util.ArrayList
import kotlinx.android.synthetic.main.ui_my_collect.*
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.ArticleAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Article
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.presenter.ArticlePresenter
import top.nortador.nw.app.presenter.impl.ArticlePresenterImpl
import top.nortador.nw.app.util.FileUtils

/**
 * 我的收藏
 */
class MyCollectUI : BaseUI(), ArticleListener, UMShareListener {
    val adapter: ArticleAdapter by lazy {
        ArticleAdapter(this, this)
    }
    val presenter: ArticlePresenter by lazy {
        // Lazy so that recyclerView is read only on first use, which means the presenter must not
        // be touched before setContentView runs.
        ArticlePresenterImpl(layoutInflater, adapter, recyclerView, this)
    }
    val myClipboard: ClipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_collect)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(MarginDecoration4Article(this))
        presenter.setRefreshLayout(refreshLayout)
        presenter.getData()
    }

    /**
     * Checks run in order and the first match wins: a category 1 article with a link opens its
     * link with the content as title, then a video opens in ServerUI, then a single image opens in
     * the gallery. Several images or none do nothing.
     */
    override fun clickItem(data: Article) {
        if (data.category == 1 && !data.link.isNullOrBlank()) {
            ServerUI.navToThisUI(this, data.content, data.link)
            return
        }
        if (!data.video_url.isNullOrBlank()) {
            ServerUI.navToThisUI(this, data.title, ImageUrlUtil.url(data.video_url))
            return
        }
        if (!data.thumbs.isNullOrEmpty() && data.thumbs.size == 1) {
            startActivity(GalleryAnimationActivity.newIntent(data.thumbs.map { ImageUrlUtil.url(it) }.toTypedArray(), null, 0))
        }

    }

    override fun copy(data: Article) {
        //复制一份文字信息
        if (data.category == 1 && !data.link.isNullOrBlank()) {
            // For category 1 articles with a link, the pasted text reads content, a newline, then
            // the link.
            myClipboard.primaryClip = ClipData.newPlainText("text", "${data.content}\n${data.link}")
        } else {
            myClipboard.primaryClip = ClipData.newPlainText("text", data.content)
        }
        //保存多图
        if (!data.thumbs.isNullOrEmpty()) {
            //影像下载：/sdcard/DCIM/Camera/   拍照路径。
            val dstPath = "${Environment.getExternalStorageDirectory().path}/DCIM/Camera/"
            val dstDir = File(dstPath)
            data.thumbs.forEach {
                val imageUri = ImageUrlUtil.url(it)
                val srcFile = ImageLoader.getInstance().diskCache.get(imageUri)
                // The file name is the MD5 of the image URL, so saving the same image twice maps
                // to the same file.
                val dstFileName = "${Md5Util.bytesToHexString(MessageDigest.getInstance("MD5").digest(imageUri.toByteArray()))}.jpg"

                val dstFile = File(dstDir, dstFileName)
                // An image already saved under the same name is neither copied nor rescanned, yet
                // the toast below still shows.
                if (!dstFile.exists()) {
                    FileUtils.copyFile(srcFile, dstFile)
                    //通知图库更新
                    val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scannerIntent.data = Uri.fromFile(dstFile)
                    sendBroadcast(scannerIntent)
                }
            }
            NwApplication.showToast("保存成功")
        }
        if (!data.video_url.isNullOrBlank()) {
            // Runs in addition to the text and image steps, so an article with both images and a
            // video saves both.
            DownloadSaveMp4.downloadMp4(this, ImageUrlUtil.url(data.video_url))
        }
    }

    /**
     * With no link and no thumbs, nothing is shared.
     */
    override fun share(data: Article) {
        val imageLoader = ImageLoader.getInstance()
        val cache = imageLoader.diskCache
        // A link wins over images, and the first thumb, if any, becomes the web card's thumbnail.
        if (!data.link.isNullOrBlank()) {
            val image = data.thumbs?.firstOrNull()?.let { UMImage(this, cache.get(ImageUrlUtil.url(it))) }

            val web = UMWeb(data.link)
            web.title = data.title//标题
            if (image != null) web.setThumb(image)
            web.description = data.content//描述

            ShareAction(this)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this)
                    .open()
            return
        }
        // Several images go through the system chooser instead of the share panel, each passed as
        // a stream Uri.
        if (data.thumbs.size > 1) {
            val imageUris = ArrayList<Uri>()
            data.thumbs.forEach {
                val uri = ImageUrlUtil.url(it)
                val file = imageLoader.diskCache.get(uri)
                // The cached file gets a .jpg copy next to it, which later shares reuse.
                val dstFile = File(file.path + ".jpg")
                if (!dstFile.exists()) {
                    FileUtils.copyFile(file, dstFile)
                }
                imageUris.add(Uri.fromFile(dstFile))
            }
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, if (!TextUtils.isEmpty(data.content)) data.content else "")
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        } else if (data.thumbs.size == 1) {
            val uri = ImageUrlUtil.url(data.thumbs[0])
            val cachedFile = cache.get(uri)
            val image = UMImage(this, cachedFile)
            ShareAction(this)
                    .withMedia(image)
                    .withText(data.content)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this)
                    .open()
        }

    }

    override fun deleteCollect(data: Article) {
        // The callback reloads the list, so the removed article disappears once the presenter
        // calls it.
        presenter.deleteCollect(data) { presenter.getData() }
    }

    override fun addCollect(data: Article) {
        presenter.addCollect(data) { presenter.getData() }
    }

    /**
     * The share callbacks are empty, so the outcome of a share is not shown to the user.
     */
    override fun onStart(platform: SHARE_MEDIA?) {
    }

    override fun onResult(platform: SHARE_MEDIA?) {
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
    }

    companion object {
        /**
         * Starts the screen with no extras, because it needs nothing passed in.
         */
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyCollectUI::class.java))
        }
    }
}
