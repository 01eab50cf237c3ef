/*
 * Shows a fixed list of sale history records in a RecyclerView. Each row is a data-binding layout,
 * and binding a row sets its record and the adapter's listener on the layout and applies them at
 * once.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.nortador.nw.app.databinding.ItemSaleHistoryBinding
import top.nortador.nw.app.listenter.SaleHistoryListener
import top.nortador.nw.app.model.SaleHistory

class SaleHistoryAdapter(val context: Context,
                         val items: List<SaleHistory>,
                         val listener: SaleHistoryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the inflater does not resolve the row root's layout
        // attributes against the RecyclerView.
        val binding = ItemSaleHistoryBinding.inflate(LayoutInflater.from(context))
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Finds the binding created in onCreateViewHolder; the !! throws if the view was not
        // inflated through data binding.
        DataBindingUtil.getBinding<ItemSaleHistoryBinding>(holder.itemView)!!.apply {
            items[pos].apply {
                // The this@ qualifier makes sure the adapter's listener is read, not a same-named
                // property of an inner apply receiver.
                listener = this@SaleHistoryAdapter.listener
                item = this
            }

            // Applies the new values now, so a recycled row does not show the previous record
            // until the next frame.
            executePendingBindings()
        }
    }

    override fun getItemCount() = items.size

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
