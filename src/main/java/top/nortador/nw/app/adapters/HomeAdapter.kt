/*
 * Binds home-page goods to a RecyclerView: each row is a data-binding layout whose GoodsInfo model
 * gets the shared listener and context before binding. The row's thumbnail is loaded by Universal
 * Image Loader.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.databinding.ItemHomeRecGoodsBinding
import top.nortador.nw.app.listenter.GoodsInfoListener
import top.nortador.nw.app.model.GoodsInfo

class HomeAdapter(val context: Context,
                  val items: List<GoodsInfo>,
                  val listener: GoodsInfoListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is attached to the root view so onBindViewHolder can recover it with
        // DataBindingUtil.getBinding.
        val binding = ItemHomeRecGoodsBinding.inflate(LayoutInflater.from(context))
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! relies on every holder coming from onCreateViewHolder above.
        val binding = DataBindingUtil.getBinding<ItemHomeRecGoodsBinding>(holder.itemView)!!
        val item = items[position]
        // The listener and context are written onto the model itself, so the layout reaches them
        // through goods.
        item.listener = listener
        binding.goods = item
        binding.goods!!.context = context
        // Applies the new values now, so a recycled row does not show the previous item until the
        // next frame.
        binding.executePendingBindings()
        // Runs on every bind, so recycled rows keep the strike-through on goodsMark.
        binding.goodsMark.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        ImageLoader.getInstance()
                .displayImage(ImageUrlUtil.url(binding.goods!!.thumb), binding.thumb, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
