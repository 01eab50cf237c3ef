/*
 * Shows goods categories as data-bound rows in a RecyclerView. Each bind puts the category into
 * the row's binding and attaches the shared CategoryLeftListener to the model before applying the
 * bindings. The adapter only reads the list, so any change to it shows up only after the caller
 * notifies the adapter.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.nortador.nw.app.databinding.ItemCategoryPBinding
import top.nortador.nw.app.listenter.CategoryLeftListener
import top.nortador.nw.app.model.GoodsCategory

class CategoryLeftAdapter(val context: Context,
                          val recyclerView: RecyclerView,
                          val items: List<GoodsCategory>,
                          val listener: CategoryLeftListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Layout params come from the constructor's recyclerView rather than parent, so this
        // adapter should be set on that same list.
        val binding = ItemCategoryPBinding.inflate(LayoutInflater.from(context), recyclerView, false)
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The result is nullable; it is asserted on the next line, which throws for a view not
        // inflated in onCreateViewHolder.
        val binding = DataBindingUtil.getBinding<ItemCategoryPBinding>(holder.itemView)
        binding!!.category = items[position]
        // The listener is stored on the category model, which is read back through the binding.
        binding.category!!.listener = listener
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
