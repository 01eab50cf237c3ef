/*
 * Binds each MemberCreditRecord to its row by setting the layout's record variable and applying it
 * at once, so a recycled row shows the new record straight away.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemWalletRecordBinding
import top.nortador.nw.app.model.MemberCreditRecord

class WalletRecordAdapter(val context: Context) :
        BaseQuickAdapter<MemberCreditRecord, BaseViewHolder>(R.layout.item_wallet_record) {

    override fun convert(holder: BaseViewHolder, item: MemberCreditRecord) {
        DataBindingUtil.bind<ItemWalletRecordBinding>(holder.itemView)!!.apply {
            record = item
            executePendingBindings()
        }
    }
}
