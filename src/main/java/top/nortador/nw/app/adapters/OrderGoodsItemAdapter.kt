/*
 * Shows the goods of one order as rows. Each OrderGoods is bound to its item layout, and its
 * thumbnail is loaded through the shared ImageLoader.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.ImageUrlUtil

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemOrdersGoodsBinding
import top.nortador.nw.app.model.OrderGoods

class OrderGoodsItemAdapter(val context: Context,
                            val items: List<OrderGoods>) : RecyclerView.Adapter<OrderGoodsItemAdapter.AlbumItemViewHolder>() {

    /**
     * Read only when a holder is created, so it must be set before the list first lays out;
     * holders made earlier keep the tag hidden.
     */
    var isExchange = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        // Inflated without a parent, so the layout parameters on the item root in XML are not
        // applied.
        val itemBinding = ItemOrdersGoodsBinding.inflate(LayoutInflater.from(context))
        if (isExchange)
            itemBinding.goodsTag.visibility = View.VISIBLE
        return AlbumItemViewHolder(itemBinding.root)
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        // Every holder's view comes from ItemOrdersGoodsBinding.inflate, so a binding can be
        // fetched here.
        val binding = DataBindingUtil.getBinding<ItemOrdersGoodsBinding>(holder.itemView)!!
        val goods = items[position]
        binding.goods = goods
        // The thumb is passed through ImageUrlUtil.url before loading, and the sub-item display
        // options are used.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods.thumb),
                binding.goodsThumb, NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS_SUBITEM)
        binding.executePendingBindings()
    }

    override fun getItemCount() = items.size

    class AlbumItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
