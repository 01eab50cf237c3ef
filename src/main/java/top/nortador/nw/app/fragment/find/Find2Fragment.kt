/*
 * Shows a refreshable list of Article items and handles the per-item actions the list adapter
 * calls back on: copying, sharing, opening, and adding or removing favourites. The adapter and
 * presenter are built lazily, and the presenter reads the binding, so it must not be touched
 * before initView has assigned it. initData sets up the list and then asks the presenter for data.
 * The image actions work on files from the ImageLoader disk cache, looked up by the URL that
 * ImageUrlUtil.url returns for each thumb.
 */
package top.nortador.nw.app.fragment.find

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.sdk.android.ams.common.util.Md5Util
import com.nostra13.universalimageloader.core.ImageLoader
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import gmail.refinewang.utils.DownloadSaveMp4
import gmail.refinewang.utils.ImageUrlUtil
import java.io.File
import java.security.MessageDigest
import kotlin.text.Charsets
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.adapters.Find2Adapter
import top.nortador.nw.app.adapters.MarginDecoration4Article
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.presenter.Find2Presenter
import top.nortador.nw.app.presenter.impl.Find2PresenterImpl
import top.nortador.nw.app.util.FileUtils

class Find2Fragment : BaseFragment(), ArticleListener, UMShareListener {
    
    lateinit var binding :FragmentFindRecyclerviewBinding
    
    /**
     * Created on first use with this fragment as its ArticleListener; context!! throws if the
     * fragment is not attached at that moment.
     */
    val adapter by lazy { Find2Adapter(context!!, this@Find2Fragment) }
    /**
     * Touching this before initView runs makes the lateinit binding throw, since the presenter
     * takes the recycler view from it.
     */
    val presenter: Find2Presenter by lazy { Find2PresenterImpl(layoutInflater, adapter, binding.recyclerView, this@Find2Fragment) }
    
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater)
        return binding.root
    }
    
    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Article(context!!))
        // The refresh layout is handed over before the first getData call, so it is already set
        // when the first load runs.
        presenter.setRefreshLayout(binding.refreshLayout)
        presenter.getData()
    }
    
    override fun copy(data: Article) {
        val clipboardManager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        
        // 复制文案
        val clipData = ClipData.newPlainText("text", data.content)
        // The clipboard receives only the text; the images below are written to the camera folder
        // instead.
        clipboardManager.primaryClip = clipData
        
        // 复制图片
        if (data.thumbs?.isNotEmpty() == true) {
            // Saved images go to DCIM/Camera on external storage, where the media scan broadcast
            // below can make them visible to gallery apps.
            val path = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
            val file = File(path)
            for (url in data.thumbs) {
                // 根据md5的规则保存到特定的文件夹
                val imageUrl = ImageUrlUtil.url(url)
                // The file name is the hex MD5 of the URL's UTF-8 bytes, so one URL always maps
                // to one name.
                val md5 = Md5Util.bytesToHexString(MessageDigest.getInstance("MD5").digest(imageUrl.toByteArray(Charsets.UTF_8)))
                val diskCache = ImageLoader.getInstance().diskCache
                val imageFile = diskCache.get(imageUrl)
                val name = StringBuilder(md5).append(".jpg").toString()
                val img = File(file, name)
                // A file already saved under the same MD5 name is skipped, so copying the same
                // article twice neither duplicates files nor rescans them.
                if (img.exists()) {
                    continue
                }
                FileUtils.copyFile(imageFile, img)
                // 通知图库更新
                val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(img)
                scannerIntent.data = uri
                context!!.sendBroadcast(scannerIntent)
            }
            // The toast appears once after the loop, even when every image was skipped as already
            // saved.
            NwApplication.showToast("图片保存成功")
        }
        
        // The video download runs independently of the image copy; a null or blank URL starts
        // nothing.
        if (data.video_url != null && !data.video_url.isBlank()) {
            DownloadSaveMp4.downloadMp4(context!!, ImageUrlUtil.url(data.video_url))
        }
    }
    
    override fun share(data: Article) {
        val diskCache = ImageLoader.getInstance().diskCache
        // Sharing picks one mode by priority: a link becomes a web card, more than one image goes
        // to the system chooser, and exactly one image goes through ShareAction. An article with
        // no link and no images shares nothing.
        if (data.link != null && !data.link.isBlank()) {
            // The first image, if any, serves as the page thumbnail.
            val image = data.thumbs?.firstOrNull()?.let { UMImage(context, diskCache.get(ImageUrlUtil.url(it))) }
            val web = UMWeb(data.link)
            web.title = data.title
            if (image != null) web.setThumb(image)
            web.description = data.content
            ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(this).open()
        } else if (data.thumbs.size > 1) {
            val uriList = ArrayList<Uri>()
            for (url in data.thumbs) {
                val file = ImageLoader.getInstance().diskCache.get(ImageUrlUtil.url(url))
                // The shareable copy sits beside the cache file with .jpg appended, for example
                // /cache/abc becomes /cache/abc.jpg, and an existing copy is reused.
                val name = StringBuilder(file.path).append(".jpg").toString()
                val jpg = File(name)
                // 根据缓存图片的路径生成以 jpg 结尾的文件
                if (!jpg.exists()) {
                    FileUtils.copyFile(file, jpg)
                }
                val uri = Uri.fromFile(jpg)
                uriList.add(uri)
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
            intent.type = "image/*"
            // 附上文字
            intent.putExtra(Intent.EXTRA_TEXT, if (!TextUtils.isEmpty(data.content)) data.content else "")
            startActivity(Intent.createChooser(intent, "分享到"))
        } else if (data.thumbs.size == 1) {
            val file = diskCache.get(ImageUrlUtil.url(data.thumbs[0]))
            val image = UMImage(context, file)
            ShareAction(activity).withMedia(image).withText(data.content)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this).open()
        }
    }
    
    /**
     * A link takes precedence over a video; with neither, tapping the item does nothing.
     */
    override fun clickItem(data: Article) {
        if (data.link != null && !data.link.isBlank()) {
            ServerUI.navToThisUI(context!!, data.title, data.link)
        } else if (data.video_url != null && !data.video_url.isBlank()) {
            ServerUI.navToThisUI(context!!, data.title, ImageUrlUtil.url(data.video_url))
        }
    }
    
    override fun deleteCollect(data: Article) {
        // The presenter performs the removal, and its callback redraws the whole list.
        presenter.deleteCollect(data) { adapter.notifyDataSetChanged() }
    }
    
    override fun addCollect(data: Article) {
        presenter.addCollect(data) { adapter.notifyDataSetChanged() }
    }
    
    /**
     * All four share callbacks are empty, so share start, success, failure and cancellation cause
     * no visible reaction.
     */
    override fun onStart(platform: SHARE_MEDIA?) {}
    
    override fun onResult(platform: SHARE_MEDIA?) {}
    
    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {}
    
    override fun onCancel(platform: SHARE_MEDIA?) {}
    
}
