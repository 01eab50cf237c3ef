/*
 * Binds each Article into a feed row with at most one cover image, attaching the shared
 * ArticleListener to the Article before handing it to the layout's data binding.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemFind2Binding
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article

class Find2Adapter(val context: Context, val listener: ArticleListener) : BaseQuickAdapter<Article, BaseViewHolder>(R
        .layout.item_find_2) {

    override fun convert(helper: BaseViewHolder, item: Article) {
        item.listener = listener
        val binding = DataBindingUtil.bind<ItemFind2Binding>(helper.itemView)!!
        binding.article = item

        var thumbs: MutableList<String> = item.thumbs ?: mutableListOf<String>()
        // A null thumbs list counts as empty and hides the cover. Otherwise only the first entry
        // is shown, so an article with 4 thumbs displays thumbs[0] and ignores the other three.
        if (thumbs.isEmpty()) {
            binding.imgBg.visibility = View.GONE
        } else {
            binding.imgBg.visibility = View.VISIBLE
            val url = ImageUrlUtil.url(thumbs[0])
            ImageLoader.getInstance().displayImage(url, binding.imgBg, NwApplication.FIND2_DISPLAY_IMAGE_OPTIONS)
        }

        binding.executePendingBindings()
    }
}
