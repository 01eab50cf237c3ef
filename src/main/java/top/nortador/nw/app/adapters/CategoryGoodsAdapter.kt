/*
 * Shows goods in a RecyclerView, one data-bound row per item. Each bind does these steps in order:
 * put the goods into the binding, set the listener and context on the model, apply the bindings,
 * strike through the mark text and load the thumbnail. The adapter does not copy or change the
 * list; it only reads it.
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
import top.nortador.nw.app.databinding.ItemCategoryGoodsBinding
import top.nortador.nw.app.listenter.GoodsInfoListener
import top.nortador.nw.app.model.GoodsInfo

class CategoryGoodsAdapter(val context: Context,
                           val recyclerView: RecyclerView,
                           val items: List<GoodsInfo>,
                           val listener: GoodsInfoListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout params are resolved against the constructor's recyclerView, not against parent,
        // so the two should be the same list this adapter is set on.
        val binding = ItemCategoryGoodsBinding.inflate(LayoutInflater.from(context), recyclerView, false)
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The `!!` needs a row created by onCreateViewHolder; a view without an
        // ItemCategoryGoodsBinding makes it throw.
        val binding = DataBindingUtil.getBinding<ItemCategoryGoodsBinding>(holder.itemView)!!
        binding.goods = items[position]
        // The listener and context live on the GoodsInfo object, so a goods item shown by two
        // adapters keeps the values from the last bind.
        binding.goods!!.listener = listener
        binding.goods!!.context = context
        binding.executePendingBindings()
        // Strike-through is added to the mark text's other paint flags. This runs on every bind.
        binding.goodsMark.paint.flags = binding.goodsMark.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The thumbnail is built from the goods' thumb field and loaded into goodsThumb with the
        // shared home display options.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(binding.goods!!.thumb), binding.goodsThumb, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
