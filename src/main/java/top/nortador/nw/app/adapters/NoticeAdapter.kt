/*
 * Binds each Notice to an item_notice row through data binding. It then loads the notice's
 * thumbnail with the app-wide HOME_DISPLAY_IMAGE_OPTIONS.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemNoticeBinding
import top.nortador.nw.app.model.Notice

class NoticeAdapter(val context: Context) : BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice) {
    override fun convert(helper: BaseViewHolder, item: Notice) {
        val binding: ItemNoticeBinding = DataBindingUtil.bind(helper.itemView)
        // The item gets the adapter's context before it is handed to the binding, so the context
        // is already set when the binding reads the notice.
        item.context = context
        binding.notice = item
        // Applies the binding immediately, so the row's views are current before the thumbnail
        // load begins.
        binding.executePendingBindings()

        // The thumb field goes through ImageUrlUtil.url first, with no null or blank check made
        // here.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.url(item.thumb), binding.img, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
    }


}
