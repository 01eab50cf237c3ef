/*
 * Binds Article items to item_article rows and picks the image area by category. Category 1 shows
 * nothing, one large image, or a three-column grid for several thumbnails. Category 2 shows only
 * its first thumbnail, and other categories leave image views untouched. All grids share one
 * recycled view pool, and each row's grid is configured once, marked by its tag.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.ImageUrlUtil

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemArticleBinding
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article

class ArticleAdapter(val context: Context, val listener: ArticleListener)
    : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article) {

    /**
     * Shared by every row's nested grid so thumbnail holders recycle across rows.
     */
    private val recyclerViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun convert(helper: BaseViewHolder, item: Article) {
        // Set before binding so the layout receives the item with its listener attached.
        item.listener = listener
        val binding = DataBindingUtil.bind<ItemArticleBinding>(helper.itemView)!!
        binding.article = item
        if (item.category == 1) {
            var thumbs = item.thumbs
            // A null thumbs list is treated as empty, which hides both image views.
            if (thumbs == null) {
                thumbs = arrayListOf()
            }
            if (thumbs.size == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.imgBg.visibility = View.GONE
            } else if (thumbs.size == 1) {
                binding.imgBg.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(thumbs[0]), binding.imgBg, NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)

            } else {
                binding.imgBg.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // The tag marks a recycled row whose grid is already set up; without it each bind
                // would add another MarginDecoration4Find1Img, stacking margins.
                if (binding.recyclerView.tag == null) {
                    val gridLayoutManager = GridLayoutManager(context, 3)
                    // Returns child views to the shared pool when the grid detaches.
                    gridLayoutManager.recycleChildrenOnDetach = true
                    binding.recyclerView.layoutManager = gridLayoutManager
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.setRecycledViewPool(recyclerViewPool)
                    binding.recyclerView.addItemDecoration(MarginDecoration4Find1Img(context))
                    binding.recyclerView.tag = ""
                }

                // A fresh Find1ItemAdapter per bind; four thumbnails fill one row of 3 and one
                // cell of the next.
                val adapter = Find1ItemAdapter(context, thumbs)

                binding.recyclerView.adapter = adapter
            }
        } else if (item.category == 2) {
            // Only the first thumbnail is shown: a list of three displays thumbs[0] and ignores
            // the rest.
            val thumbs = item.thumbs ?: arrayListOf()

            if (thumbs.isEmpty()) {
                binding.imgBg2.visibility = View.GONE
            } else {
                binding.imgBg2.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(thumbs[0]), binding.imgBg2, NwApplication.FIND2_DISPLAY_IMAGE_OPTIONS)

            }
        }
        // Flushes bindings at once so a recycled row does not briefly show the previous article.
        binding.executePendingBindings()

    }
}
