/*
 * Shows the pictures attached to a refund. Entries flagged isAdd show a fixed add icon, and the
 * others load their url through ImageLoader. Each bind writes the position and the listener into
 * the RefundPic itself, so the bound item can report both.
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

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemRefundPicBinding
import top.nortador.nw.app.listenter.RefundPicListener
import top.nortador.nw.app.model.RefundPic

class RefundPicAdapter(val context: Context, val items: List<RefundPic>,
                       val listener: RefundPicListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView = ItemRefundPicBinding.inflate(LayoutInflater.from(context)).root
        return ViewHolderMore(convertView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ItemRefundPicBinding>(holder.itemView)!!
        // The index holds the position at the last bind, so it goes stale if the list changes
        // without these items being rebound.
        val refundPic = items[position].apply {
            index = position
            this.listener = this@RefundPicAdapter.listener
        }
        binding.rp = refundPic
        binding.executePendingBindings()

        if (refundPic.isAdd)
            // Set after executePendingBindings, so this image replaces anything the layout binding
            // puts on pic.
            binding.pic.setImageResource(R.drawable.ic_refund_pic_add)
        else
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(refundPic.url), binding.pic)
    }

    override fun getItemCount() = items.size

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
