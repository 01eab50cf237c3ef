/*
 * Binds discounted goods to a RecyclerView using a data-binding row layout, with no click listener
 * attached to the model. Each bind sets the model and its context, strikes through goodsMark and
 * loads the thumbnail with the app-wide home display options.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemHomeDisGoodsBinding
import top.nortador.nw.app.model.GoodsInfo

class HomeDiscountAdapter(val context: Context,
                          val items: List<GoodsInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is attached to the root view so onBindViewHolder can fetch it again with
        // DataBindingUtil.getBinding.
        val binding = ItemHomeDisGoodsBinding.inflate(LayoutInflater.from(context))
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! assumes the holder was made by onCreateViewHolder, which always creates this
        // binding.
        val binding = DataBindingUtil.getBinding<ItemHomeDisGoodsBinding>(holder.itemView)!!
        val item = items[position]
        binding.goods = item
        binding.goods!!.context = context
        // Pushes the new model into the views right away, so a recycled row does not briefly show
        // stale data.
        binding.executePendingBindings()
        binding.goodsMark.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        ImageLoader.getInstance()
                .displayImage(ImageUrlUtil.url(binding.goods!!.thumb), binding.thumb, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
