/*
 * Lists member applications through BaseQuickAdapter: convert binds each Invitation, hands it the
 * listener for the layout's actions and loads the applicant's avatar.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemMemberApplyBinding
import top.nortador.nw.app.listenter.InvitationListener
import top.nortador.nw.app.model.Invitation

class InvMemberApplyAdapter(
        val context: Context,
        val listener: InvitationListener
) : BaseQuickAdapter<Invitation, BaseViewHolder>(R.layout.item_member_apply) {

    override fun convert(helper: BaseViewHolder, item: Invitation) {
        // Binds the recycled row view to the generated binding class for item_member_apply.
        val binding = DataBindingUtil.bind<ItemMemberApplyBinding>(helper.itemView)!!

        item.listener = listener
        binding.inv = item

        binding.executePendingBindings()

        // Only a non-blank avatar is loaded; null, empty or whitespace-only values show the
        // launcher icon, which also replaces any avatar left over from a recycled row.
        if (item.avatar != null && !item.avatar.isNullOrBlank()) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(item.avatar), binding.avatar)
        } else {
            binding.avatar.setImageResource(R.mipmap.ic_launcher)
        }
    }
}
