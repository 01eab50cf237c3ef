/*
 * Pages a list of ads as image views for a ViewPager. One ImageView per ad is built at
 * construction and reused by position. instantiateItem starts a Universal Image Loader load with
 * rounded corners and disk caching. The shared listener fades the view in on success, or shows the
 * launcher icon as background on failure. destroyItem only detaches the view, so the same instance
 * returns when the page is rebuilt.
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

import gmail.refinewang.utils.ImageUrlUtil

import top.nortador.nw.app.R
import top.nortador.nw.app.model.Ad
import top.nortador.nw.app.util.Utils

class ADAdapter(mContext: Context, val ads: List<Ad>) : PagerAdapter() {
    /**
     * Holds exactly ads.size views, filled once in init, so position i in instantiateItem maps to
     * the i-th view.
     */
    private val mImgs by lazy { arrayListOf<ImageView>() }
    init {
        for (i in ads.indices) {
            mImgs.add(ImageView(mContext))
        }
    }

    private val imageOptions by lazy {
        // Only disk caching is on, memory caching is off, and corners use an 8 dp radius passed
        // through Utils.dip2px.
        DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .displayer(RoundedBitmapDisplayer(Utils.dip2px(mContext, 8f)))
                .build()
    }


    /**
     * One listener serves every page, since the loader hands back the target view with each
     * callback.
     */
    var mImageLoadingListener: SimpleImageLoadingListener = object : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {

            (view as ImageView).scaleType = ImageView.ScaleType.FIT_XY
            // Fades from half to full opacity over 500 ms, after FIT_XY stretches the bitmap to
            // the page.
            val animation = AlphaAnimation(0.5f, 1.0f)
            animation.duration = 500L
            view.animation = animation
            animation.start()
            super.onLoadingComplete(imageUri, view, loadedImage)
        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
            super.onLoadingFailed(imageUri, view, failReason)
            val img = view as ImageView
            val animation = AlphaAnimation(0.5f, 1.0f)
            animation.duration = 500L
            // On failure the launcher icon becomes the background, with the same 500 ms fade.
            img.setBackgroundResource(R.drawable.ic_launcher)
            img.animation = animation
            animation.start()
        }
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are matched by identity because instantiateItem returns the ImageView itself as
        // the key.
        return view === `object`
    }

    override fun getCount(): Int {
        return ads.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ad = ads[position]
        val img = mImgs[position]
        // With no image path the view is cleared with resource id 0.
        if (ad.adv_img == null) {
            img.setImageResource(0)
        } else {
            // post runs the load on a later UI pass, by which time the view has been added to the
            // container below.
            img.post {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(ad.adv_img), img, imageOptions, mImageLoadingListener)
            }
        }
        // Adds the cached view at full size; destroyItem's removeView must have run first, as a
        // view cannot have two parents.
        container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return img
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object`as View)
    }

    /**
     * Direct lookup by position; throws for a position outside the ads list.
     */
    fun getItem(position: Int): Ad {
        return ads[position]
    }


}
