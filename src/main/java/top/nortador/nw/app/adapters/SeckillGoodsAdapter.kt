/*
 * Binds seckill goods rows and sets each row's buy button by comparing the current hour with the
 * hour taken from seckillTime. An equal hour means the sale is open, an earlier start hour means
 * it has ended, and a later one means it has not started. While seckillTime is null, the button
 * keeps whatever state the layout or a recycled row left. Thumbnails load through the shared
 * ImageLoader with the application's home display options.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nostra13.universalimageloader.core.ImageLoader
import gmail.refinewang.utils.ImageUrlUtil
import java.util.Calendar
import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemSeckillGoodsBinding
import top.nortador.nw.app.model.SeckillGoodsInfo
import top.nortador.nw.app.model.SeckillTime

class SeckillGoodsAdapter(val context: Context,
                          val recyclerView: RecyclerView,
                          val items: List<SeckillGoodsInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on each bind, so rows already on screen keep their old button state until they are
     * rebound.
     */
    var seckillTime: SeckillTime? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false resolves the root's layout params without
        // adding the view; RecyclerView adds it itself.
        val binding = ItemSeckillGoodsBinding.inflate(LayoutInflater.from(context), recyclerView, false)
        return ViewHolderMore(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        DataBindingUtil.getBinding<ItemSeckillGoodsBinding>(holder.itemView)!!.apply {
            goods = items[pos]

            executePendingBindings()

            // Assigning, rather than or-ing, leaves strike-through as the only paint flag.
            oldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线

            seckillTime?.apply {
                val curHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                // time must convert to an hour. For example, with time 10, the button reads "去抢购"
                // at 10:xx, "已结束" at 11:xx and "未开始" at 9:xx.
                val startHour = time.toInt()

                // Only hours are compared, so a session counts as open for its whole start hour.
                if (startHour == curHour) {
                    btnBuy.apply {
                        text = "去抢购"
                        isClickable = true
                    }
                    btnBuy.setBackgroundResource(R.drawable.bg_btn_big_red)
                } else if (startHour < curHour) {
                    btnBuy.apply {
                        text = "已结束"
                        isClickable = false
                    }
                    btnBuy.setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                } else {
                    btnBuy.apply {
                        text = "未开始"
                        isClickable = false
                    }
                    btnBuy.setBackgroundResource(R.drawable.bg_btn_big_red_disable)
                }
            }

            // goods reads back the item set above, and its thumb goes through ImageUrlUtil.url
            // before being displayed in img.
            ImageLoader.getInstance().displayImage(ImageUrlUtil.url(goods!!.thumb), img, NwApplication.HOME_DISPLAY_IMAGE_OPTIONS)
        }
    }

    override fun getItemCount() = items.size

    class ViewHolderMore(itemView: View) : RecyclerView.ViewHolder(itemView)
}
