/*
 * Lists an order's route entries with a single view type, binding each OrderRoute to its item
 * layout.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.nortador.nw.app.databinding.ItemOrderRouteBinding
import top.nortador.nw.app.model.OrderRoute

class OrderRouteAdapter(val context: Context, val recyclerView: RecyclerView,
                        val items: List<OrderRoute>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the given RecyclerView without attaching to it keeps the item root's
        // XML layout parameters; the parent argument is not used.
        val convertView = ItemOrderRouteBinding.inflate(LayoutInflater.from(context),
                recyclerView, false).root
        return ViewHolderMore(convertView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder's view is inflated through ItemOrderRouteBinding, so a binding can be
        // fetched here.
        val binding = DataBindingUtil.getBinding<ItemOrderRouteBinding>(holder.itemView)!!
        val route = items[position]
        binding.route = route
        binding.executePendingBindings()
    }

    override fun getItemCount() = items.size

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
