/*
 * Shows each Invitation in an item_member_team row. The row's data binding gets the item, and the
 * item gets the adapter's shared listener. The sales lines and the avatar are then set by hand
 * after the binding has run. Rows whose showMore is false leave the four sales views unwritten
 * here.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import java.util.Locale
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemMemberTeamBinding
import top.nortador.nw.app.listenter.InvitationListener
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.util.HtmlUtil

class InvMembersAdapter(val context: Context, val listener: InvitationListener) : BaseQuickAdapter<Invitation, BaseViewHolder>(R.layout.item_member_team) {
    override fun convert(helper: BaseViewHolder, item: Invitation) {
        val binding: ItemMemberTeamBinding = DataBindingUtil.bind(helper.itemView)

        binding.inv = item
        // Every item this adapter shows is given the same listener instance before binding.
        item.listener = listener
        // Applies the new inv value at once rather than on the next frame, before the manual text
        // and image writes below.
        binding.executePendingBindings()

        // Each line puts one sale field into %1$s inside a #444444 font tag, and HtmlUtil.fromHtml
        // turns that into styled text.
        if (item.showMore) {
            binding.saleNum.text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "团队人数：　　<font color=#444444>%1\$s人</font>", item.sale.t_num))
            binding.saleToday.text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "单日团队销量：<font color=#444444>%1\$s元</font>", item.sale.t_today))
            binding.saleMonth.text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "当月团队销量：<font color=#444444>%1\$s元</font>", item.sale.t_month))
            binding.saleTotal.text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "累计团队销量：<font color=#444444>%1\$s元</font>", item.sale.t_total))

        }

        // A null or blank avatar shows the launcher icon; any other value becomes a full address
        // through ImageUrlUtil.url and is loaded by ImageLoader.
        if (item.avatar == null || item.avatar.isBlank()) {
            binding.avatar.setImageResource(R.mipmap.ic_launcher)
        } else {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(item.avatar), binding.avatar)
        }
    }

}
