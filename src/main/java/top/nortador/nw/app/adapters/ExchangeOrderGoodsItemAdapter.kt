/*
 * Shows a list of OrderGoods thumbnails: onCreateViewHolder inflates an
 * ItemOrdersExchangeOgoodsBinding as the holder's view, and onBindViewHolder fetches that binding
 * back and loads each item's thumb image into it.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemOrdersExchangeOgoodsBinding
import top.nortador.nw.app.model.OrderGoods

class ExchangeOrderGoodsItemAdapter(
        val context: Context,
        val items: List<OrderGoods>) : RecyclerView.Adapter<AlbumItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        val binding = ItemOrdersExchangeOgoodsBinding.inflate(LayoutInflater.from(context))
        return AlbumItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        // This relies on the view having been inflated through the binding in onCreateViewHolder;
        // otherwise getBinding gives null and the !! throws.
        val binding: ItemOrdersExchangeOgoodsBinding = DataBindingUtil.getBinding(holder.itemView)!!
        val goods = items[position]
        
        // Only the image is set from the item; nothing else from it is passed to the binding.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods.thumb), binding.goodsThumb, NwApplication.DEFAULT_DISPLAY_EXIMAGE_OPTIONS_SUBITEM)

        binding.executePendingBindings()
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
