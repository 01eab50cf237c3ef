/*
 * Shows a swipeable gallery of product pictures, one page per URL in pics. Each page is an
 * ImageView built in advance; instantiateItem adds it to the pager and asks Universal Image Loader
 * to fetch its picture. destroyItem only detaches the view, and the shared listener fades each
 * result in.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.R

/**
 * Pager over image URLs. One ImageView per entry is created up front, and the view at index i
 * always shows pics[i].
 */
class GoodsPicAdapter(val mContext: Context,
                      val pics: List<String>): PagerAdapter() {
    /**
     * Holds the ImageViews the pager adds and removes; they are kept here, so a page that returns
     * reuses the same view object.
     */
    private val mImgs: MutableList<ImageView> by lazy { mutableListOf<ImageView>() }

    /**
     * mImgs is filled once from pics, so getCount and instantiateItem rely on pics keeping that
     * size.
     */
    init {
        pics.indices.forEach {
            mImgs.add(ImageView(mContext))
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside pics.
     */
    fun getItem(position: Int): String {
        return pics[position]
    }

    override fun getCount(): Int {
        return pics.size
    }

    /**
     * Pictures are cached on disk but not in memory, so a page shown again is decoded from the
     * disk copy.
     */
    private val imageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .build()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pic = getItem(position)
        val view = mImgs[position]

        // post queues the load on the view's message queue, so it starts after the view has been
        // added below rather than during this call.
        view.post {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(pic), view, imageOptions, mImageLoadingListener)
        }

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * The view is only detached here; it stays in mImgs, and its next instantiateItem loads the
     * picture again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Identity holds because instantiateItem returns the page's ImageView itself as its key
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Both outcomes fade the view from half to full opacity over 500 ms; on failure the launcher
     * icon is set as the background.
     */
    var mImageLoadingListener: SimpleImageLoadingListener = object : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            val imageView = view as ImageView
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            val fade = AlphaAnimation(0.5f, 1f)
            fade.duration = 500
            imageView.animation = fade
            fade.start()
            super.onLoadingComplete(imageUri, view, loadedImage)
        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
            super.onLoadingFailed(imageUri, view, failReason)
            val imageView = view as ImageView
            val fade = AlphaAnimation(0.5f, 1f)
            fade.duration = 500
            imageView.setBackgroundResource(R.mipmap.ic_launcher)
            imageView.animation = fade
            fade.start()
        }
    }
}
