/*
 * Binds each Article into a feed row whose media area shows one of three forms, chosen in convert:
 * a video view when the article has a non-blank video URL, a single large image when it has one
 * thumbnail, or a nested three-column grid driven by Find1ItemAdapter when it has more. Before
 * binding, each row's Article gets the shared ArticleListener. All nested grids draw their cells
 * from one recycled-view pool held by this adapter.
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
import top.nortador.nw.app.databinding.ItemFind1Binding
import top.nortador.nw.app.listenter.ArticleListener
import top.nortador.nw.app.model.Article

class Find1Adapter(val context: Context, val listener: ArticleListener) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_find_1) {
    /**
     * Created once per adapter and handed to every nested grid, so thumbnail cells that leave one
     * row's grid can be reused by another row's grid.
     */
    private val recyclerViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun convert(helper: BaseViewHolder, item: Article) {
        item.listener = listener
        val binding = DataBindingUtil.bind<ItemFind1Binding>(helper.itemView)!!
        binding.article = item

        // Video takes priority over thumbnails: a non-blank URL hides both image views and returns
        // early, so thumbs are never read. A URL of only whitespace falls through to the image
        // cases.
        if (item.video_url != null && !item.video_url!!.isBlank()) {
            binding.recyclerView.visibility = View.GONE
            binding.imgBg.visibility = View.GONE
            binding.video.visibility = View.VISIBLE
            binding.video.setOnClickListener { item.clickItem() }
            binding.executePendingBindings()
            return
        }
        binding.video.visibility = View.GONE

        var thumbs: MutableList<String> = item.thumbs ?: mutableListOf<String>()
        // For example, 1 thumb shows only imgBg, while 5 thumbs show the grid as two rows of 3 and
        // 2.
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
            // The tag marks a RecyclerView that has already been set up
            if (binding.recyclerView.tag == null) {
                val manager = GridLayoutManager(context, 3)
                manager.setRecycleChildrenOnDetach(true)
                binding.recyclerView.layoutManager = manager
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.setRecycledViewPool(recyclerViewPool)
                val itemDecoration = MarginDecoration4Find1Img(context)
                binding.recyclerView.addItemDecoration(itemDecoration)
                binding.recyclerView.tag = ""
            }
            val adapter = Find1ItemAdapter(context, thumbs)
            binding.recyclerView.adapter = adapter
        }

        binding.executePendingBindings()
    }


}
