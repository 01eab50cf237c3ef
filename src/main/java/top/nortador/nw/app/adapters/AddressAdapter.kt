/*
 * Binds each MemberAddress to an item_address row through data binding. It attaches the shared
 * AddressListener to the item first, so the layout can route row actions to it.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemAddressBinding
import top.nortador.nw.app.listenter.AddressListener
import top.nortador.nw.app.model.MemberAddress

class AddressAdapter(val context: Context,
                     val listener: AddressListener)
    : BaseQuickAdapter<MemberAddress, BaseViewHolder>(R.layout.item_address) {

    override fun convert(helper: BaseViewHolder, item: MemberAddress) {
        // The !! throws if the row is not a data binding layout.
        val binding = DataBindingUtil.bind<ItemAddressBinding>(helper.itemView)!!
        item.listener = listener
        binding.address = item
        // Applies bindings now so a recycled row shows this item before it draws.
        binding.executePendingBindings()
    }
}
