/*
 * Shows a list of articles in a RecyclerView and handles the actions a user takes on each one.
 * Loading, pull-to-refresh, keyword search and collecting are handed to a presenter that is built
 * lazily from the adapter and the view binding. The fragment registers itself as the adapter's
 * ArticleListener: a click opens a link, a video page or an image gallery; copy puts the text on
 * the clipboard, saves cached images to the camera folder and downloads any video; share picks a
 * share panel or the system chooser. initView must assign binding before anything touches the
 * presenter.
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
import com.zx.andorid.support.gallery.GalleryAnimationActivity

import gmail.refinewang.utils.DownloadSaveMp4
import gmail.refinewang.utils.ImageUrlUtil

import java.io.File
import java.security.MessageDigest
import java.util.ArrayList

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.adapters.Find1Adapter
import top.nortador.nw.app.adapters.MarginDecoration4Article
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article
import top.nortador.nw.app.presenter.Find1Presenter
import top.nortador.nw.app.presenter.impl.Find1PresenterImpl

import top.nortador.nw.app.util.FileUtils

class Find1Fragment : BaseFragment(), ArticleListener, UMShareListener {

    /**
     * Callbacks for the share panels, which receive this fragment through setCallback; all four do
     * nothing.
     */
    override fun onCancel(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
    }

    override fun onResult(platform: SHARE_MEDIA?) {
    }

    override fun onStart(platform: SHARE_MEDIA?) {
    }

    /**
     * context!! throws if the adapter is first read while the fragment is not attached.
     */
    val adapter: Find1Adapter by lazy { Find1Adapter(context!!, this) }
    /**
     * Building the presenter reads binding.recyclerView, so the first use must come after
     * initView, or the lateinit binding throws.
     */
    val presenter: Find1Presenter by lazy { Find1PresenterImpl(layoutInflater, adapter, binding.recyclerView, this) }
    lateinit var binding : FragmentFindRecyclerviewBinding  ;

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater)
        return binding.root;
    }

    override fun initData() {

        // The layout manager and decoration are set before getData so that loaded items can be
        // laid out.
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)

        binding.recyclerView.addItemDecoration(MarginDecoration4Article(context!!))

        presenter.setRefreshLayout(binding.refreshLayout)
        presenter.getData();
    }

    /**
     * Goes through the lazy presenter, so calling it before initView fails in the same way as any
     * early presenter access.
     */
    fun search(keyword: String) {
        presenter.changeKeyword(keyword)
    }

    /**
     * Checks in a fixed order: link, then video, then a single thumb. An article with both a link
     * and a video opens the link. One with two or more thumbs and no link or video does nothing.
     */
    override fun clickItem(data: Article) {
        if (data.link != null && !data.link.isBlank()) {
            ServerUI.navToThisUI(context!!, data.title, data.link)
        } else if (data.video_url != null && !data.video_url.isBlank()) {
            ServerUI.navToThisUI(context!!, data.title, ImageUrlUtil.url(data.video_url))
        } else if (data.thumbs != null && data.thumbs.size == 1) {
            val thumbs = data.thumbs
            // Each thumb becomes a full URL, and the gallery opens at index 0.
            val originImages =  Array(thumbs.size) { i -> (ImageUrlUtil.url(thumbs[i]))  }
            context!!.startActivity(GalleryAnimationActivity.newIntent(originImages, null, 0))
        }
    }

    fun clickSearch() {

    }

    /**
     * The clipboard copy, the image saving and the video download each run on their own
     * conditions, so one article can trigger all three.
     */
    override fun copy(data: Article) {

        // Gets a handle to the clipboard service.
        var clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Creates a new text clip to put on the clipboard.
        var clip = ClipData.newPlainText("text", data.content)

        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip)

        if (data.thumbs != null && !data.thumbs.isEmpty()) {
            // The directory is not created here, so the copies depend on it already existing.
            var path = "${Environment.getExternalStorageDirectory().path}/DCIM/Camera/"

            var fileDir = File(path)

            for (it in data.thumbs) {
                val url = ImageUrlUtil.url(it);
                // Reads the image from ImageLoader's disk cache, so it only has content if the
                // list has already loaded that URL.
                val file = ImageLoader.getInstance().getDiskCache().get(url);

                // The name is the hex MD5 of the URL bytes, so one URL always maps to one file name,
                // and images saved earlier are skipped by the exists check.
                var fileName = "${Md5Util.bytesToHexString(MessageDigest.getInstance("MD5").digest(url.toByteArray()))}" + ".jpg"

                val destinationFile = File(fileDir, fileName)

                if (destinationFile.exists().not()) {
                    FileUtils.copyFile(file, destinationFile)
                    // 通知图库有新图片
                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    scanIntent.setData(Uri.fromFile(destinationFile))
                    context!!.sendBroadcast(scanIntent)
                }
            }
            // Shown once after the loop, including when every file already existed and nothing was
            // copied.
            NwApplication.showToast("保存成功")
        }
        if (data.video_url != null && !data.video_url.isBlank()) {
            DownloadSaveMp4.downloadMp4(context!!, ImageUrlUtil.url(data.video_url))
        }


    }

    override fun share(data: Article) {

        var diskCache = ImageLoader.getInstance().getDiskCache()

        // The link is shared as a web card only when there are two or more thumbs, using the first
        // as its thumbnail. A link with exactly one thumb falls through to the single-image
        // branch, which shares the image and text but not the link.
        if (data.link != null && !data.link.isBlank() && (data.thumbs != null && data.thumbs.size > 1)) {

            var thumbs = data.thumbs;

            val file = diskCache.get(ImageUrlUtil.url(thumbs.get(0)));

            var thumb = UMImage(context, file);

            var web = UMWeb(data.link);
            web.setTitle(data.title);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(data.content);//描述

            ShareAction(activity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this)
                    .open();

        } else if (data.thumbs == null) {
            // A null thumbs list ends here even when a link is present. An empty list matches no
            // branch, so nothing happens.
            NwApplication.showToast("不支持该类型的分享");
        } else if (data.thumbs.size > 1) {
            val images = ArrayList<Uri>()
            for (image in data.thumbs) {
                var file = diskCache.get(ImageUrlUtil.url(image));
                // Copies the cached file to a sibling path ending in .jpg. The copy is made only
                // once and reused on later shares.
                var destinationFile = File(file.path + ".jpg")
                if (!destinationFile.exists()) {
                    FileUtils.copyFile(file, destinationFile)
                }
                images.add(Uri.fromFile(destinationFile))
            }

            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
            intent.type = "image/*";
            // Null or empty content becomes an empty string.
            intent.putExtra(Intent.EXTRA_TEXT, if (TextUtils.isEmpty(data.content)) "" else data.content);
            startActivity(Intent.createChooser(intent, "分享到"));
        } else if (data.thumbs.size == 1) {
            var file = diskCache.get(ImageUrlUtil.url(data.thumbs[0]));
            var umImage = UMImage(context, file);
            ShareAction(activity)
                    .withMedia(umImage)
                    .withText(data.content)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(this)
                    .open();
        }

    }

    override fun deleteCollect(data: Article) {
        // The whole list is redrawn once the presenter runs the callback, and the same happens for
        // addCollect below.
        presenter.deleteCollect(data, { adapter.notifyDataSetChanged() })
    }

    override fun addCollect(data: Article) {
        presenter.addCollect(data, { adapter.notifyDataSetChanged() })
    }

}
