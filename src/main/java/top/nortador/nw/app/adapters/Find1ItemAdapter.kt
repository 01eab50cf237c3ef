/*
 * Fills a nested thumbnail grid from a list of image paths and opens a gallery on tap.
 * onBindViewHolder loads each path through ImageUrlUtil.url and stores the cell's position in the
 * image view's tag. onClick, shared by every cell, reads that tag back as the starting index and
 * passes the gallery the full converted URL list, so the viewer can page through all of the item's
 * images.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nostra13.universalimageloader.core.ImageLoader
import com.zx.andorid.support.gallery.GalleryAnimationActivity
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemImgBinding

class Find1ItemAdapter(val context: Context, val items: MutableList<String>) : RecyclerView.Adapter<Find1ItemAdapter.AlbumItemViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        val binding = ItemImgBinding.inflate(LayoutInflater.from(context))
        return Find1ItemAdapter.AlbumItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ItemImgBinding>(holder.itemView)!!
        val url = items[position]
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(url), binding.thumb, NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS_SUBITEM)
        // onClick reads this back as the gallery's starting index, and a recycled cell gets its
        // tag overwritten here on every bind.
        binding.thumb.tag = position
        binding.thumb.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onClick(v: View) {
        val urls: Array<String>

        var res = mutableListOf<String>()
        for (it in items) res.add(ImageUrlUtil.url(it))
        urls = res.toTypedArray()
        context.startActivity(GalleryAnimationActivity.newIntent(urls, null, v.tag as Int))
    }
}
