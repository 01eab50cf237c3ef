/*
 * Shows a list of GoodsExchangeInfo rows. onCreateViewHolder inflates each row's binding and
 * strikes through its price once, a style that recycled holders keep; onBindViewHolder fetches
 * that binding back, hands the model the listener or else the context, binds it, loads its
 * thumbnail and flushes the bindings at once.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemOrdersExchangeGoodsBinding
import top.nortador.nw.app.listenter.GoodsExchangeInfoListener
import top.nortador.nw.app.model.GoodsExchangeInfo

class ExchangeOrderExchangeGoodsItemAdapter(
        val context: Context,
        val items: List<GoodsExchangeInfo>
) : RecyclerView.Adapter<AlbumItemViewHolder>() {

    var listener: GoodsExchangeInfoListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {

        val binding = ItemOrdersExchangeGoodsBinding.inflate(LayoutInflater.from(context))

        //Strike through the text of the goodsPrice textview.
        binding.goodsPrice.paint.apply {
            // 设置抗锯齿
            isAntiAlias = true
            // 设置中划线并加清晰
            flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        return AlbumItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {

        // This works because onCreateViewHolder built the view through a binding; a view made any
        // other way yields null here and the !! throws.
        val binding: ItemOrdersExchangeGoodsBinding = DataBindingUtil.getBinding(holder.itemView)!!
        val goods = items[position]
        // With a listener set, the model gets only the listener and its context is left untouched;
        // otherwise it gets the context.
        if (listener != null) {
            goods.listener = listener
        } else
            goods.context = context
        binding.goods = goods

        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods.thumb), binding.goodsThumb, NwApplication.DEFAULT_DISPLAY_EXIMAGE_OPTIONS_SUBITEM)

        binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
