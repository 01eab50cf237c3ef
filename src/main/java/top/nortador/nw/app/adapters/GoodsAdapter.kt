/*
 * Binds GoodsInfo items into recommendation cells, setting each item's context and turning off its
 * cart option before binding it to the layout.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemHomeRecGoodsBinding
import top.nortador.nw.app.model.GoodsInfo

class GoodsAdapter(val context: Context) : BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_home_rec_goods) {

    override fun convert(helper: BaseViewHolder, item: GoodsInfo) {
        val binding = DataBindingUtil.bind<ItemHomeRecGoodsBinding>(helper.itemView)!!
        item.context = context
        item.showCart = false
        binding.goods = item
        // Executing pending bindings first applies the layout's expressions before the
        // strike-through is set and the thumbnail load starts. Assigning flags replaces any other
        // paint flags goodsMark had.
        binding.executePendingBindings()
        binding.goodsMark.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(binding.goods!!.thumb), binding.thumb, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }
}
