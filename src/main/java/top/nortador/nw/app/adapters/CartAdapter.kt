/*
 * Shows a list of cart entries in a RecyclerView, one data-bound row per entry. onCreateViewHolder
 * inflates the row through ItemCartBinding, and onBindViewHolder gets that binding back from the
 * row view. It then puts the entry, the shared invalid flag and the context into the binding or
 * the model, applies the bindings and loads the thumbnail.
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
import top.nortador.nw.app.databinding.ItemCartBinding
import top.nortador.nw.app.model.MemberCartInfo

/**
 * isinvalid is one flag for the whole adapter, so every row shows the same state; items is read by
 * index and size only.
 */
class CartAdapter(val context: Context, val items: List<MemberCartInfo>,
                  val isinvalid: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the list without attaching, so the root's layout_width and
        // layout_height attributes apply.
        val binding = ItemCartBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getBinding finds a binding only on views inflated in onCreateViewHolder, and the `!!`
        // throws for any other view.
        val binding = DataBindingUtil.getBinding<ItemCartBinding>(holder.itemView)!!
        binding.cart = items[position]
        binding.isInvalid = isinvalid
        // The context is written onto the model object itself, so an entry shared with other
        // screens keeps whichever context bound it last.
        binding.cart!!.context = context
        binding.executePendingBindings()

        // The URL comes from the entry's thumb field and is loaded with the application-wide
        // display options after the text bindings are applied.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(binding.cart!!.thumb), binding.cartThumb, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
