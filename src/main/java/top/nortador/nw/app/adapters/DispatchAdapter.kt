/*
 * Shows dispatch entries as data-bound rows in a RecyclerView. onCreateViewHolder inflates each
 * row through ItemDispatchBinding, and onBindViewHolder gets that binding back from the row view.
 * It then puts in the entry at that position and applies the bindings at once.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.nortador.nw.app.databinding.ItemDispatchBinding
import top.nortador.nw.app.model.Dispatch

/**
 * items is read directly for its size and rows, so changes show only after the caller notifies the
 * adapter.
 */
class DispatchAdapter(val context: Context,
                      val recyclerView: RecyclerView,
                      val items: List<Dispatch>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The list is passed as parent so layout params resolve, and attachToRoot is false
        // because RecyclerView adds the row.
        val binding = ItemDispatchBinding.inflate(LayoutInflater.from(context), recyclerView, false)
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The `!!` relies on every holder coming from onCreateViewHolder; any other view makes it
        // throw.
        val binding = DataBindingUtil.getBinding<ItemDispatchBinding>(holder.itemView)!!
        binding.dispatch = items[position]
        // Applying the bindings now means the row is measured with this entry rather than one left
        // over from a recycled row.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
