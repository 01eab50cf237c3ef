package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemExchangeOrderGoodsBinding
import top.nortador.nw.app.listenter.GoodsExchangeInfoListener
import top.nortador.nw.app.model.ExchangeOrderGoods
import top.nortador.nw.app.model.GoodsExchangeInfo
import top.nortador.nw.app.model.OrderGoods

/**
 * Shows one exchange order per row, with two nested lists: its goods laid out horizontally and its
 * exchange goods vertically.
 */
class ExchangeOrderGoodsAdapter(
        val context: Context
) : BaseQuickAdapter<ExchangeOrderGoods, BaseViewHolder>(R.layout.item_exchange_order_goods) {

    var listener: GoodsExchangeInfoListener? = null
    private val goodsViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }
    /**
     * Kept apart from goodsViewPool. Both inner adapters use AlbumItemViewHolder with the same
     * view type but different layouts, so one shared pool would hand a holder with the wrong
     * binding to the other adapter.
     */
    private val exchangeGoodsViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun convert(helper: BaseViewHolder, item: ExchangeOrderGoods) {
        val binding: ItemExchangeOrderGoodsBinding = DataBindingUtil.bind(helper.itemView)!!
        binding.order = item
        /*如果goodslist为空，则隐藏该recyclerview*/
        val goodsList = item.goodsList ?: ArrayList<OrderGoods>()
        if (goodsList.size == 0) {
            binding.goodsRecyclerView.visibility = View.GONE
        } else {
            binding.goodsRecyclerView.visibility = View.VISIBLE
            //The tag marks the recyclerview as already set up, so a reused view isn't set up (and decorated) twice.
            if (binding.goodsRecyclerView.tag == null) {
                val linearLayoutManager = LinearLayoutManager(context)
                //set goodsrecyclerview orientation to horizontal
                linearLayoutManager.orientation = OrientationHelper.HORIZONTAL
                binding.goodsRecyclerView.layoutManager = linearLayoutManager
                // All rows share one pool, so inner item views are reused across orders.
                binding.goodsRecyclerView.setRecycledViewPool(goodsViewPool)
                //设置ItemDecoration(间隔)
                binding.goodsRecyclerView.addItemDecoration(MarginDecoration4HOrderGoods(context))
                binding.goodsRecyclerView.tag = ""
            }
            val adapter = ExchangeOrderGoodsItemAdapter(context, goodsList)
            binding.goodsRecyclerView.adapter = adapter
        }
        /*如果exchangegoodslist为空，则隐藏该recyclerview*/
        val exchangeGoodsList = item.exchangeGoodsList ?: ArrayList<GoodsExchangeInfo>()
        if (exchangeGoodsList.size == 0) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            //The tag marks the recyclerview as already set up, so a reused view isn't set up (and decorated) twice.
            if (binding.recyclerView.tag == null) {
                val linearLayoutManager = LinearLayoutManager(context)
                binding.recyclerView.layoutManager = linearLayoutManager
                binding.recyclerView.setRecycledViewPool(exchangeGoodsViewPool)
                //设置ItemDecoration(间隔)
                binding.recyclerView.addItemDecoration(MarginDecoration4OrderGoods(context))
                binding.recyclerView.tag = ""
                //Pass a tap on the inner list on to the order item.
                binding.recyclerView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        helper.itemView.performClick()
                    }
                    true
                }
            }

            // Copies the order's fields onto each exchange goods once. The flag is cleared first
            // so that rebinding the same order doesn't copy them again.
            if (item.isneedsetexchange) {
                item.isneedsetexchange = false
                for(exchangeGoods in exchangeGoodsList)
                {
                    exchangeGoods.ordersn = item.ordersn
                    exchangeGoods.oexchangenum = item.exchangenum
                    exchangeGoods.oexchangeprice = item.exchangeprice
                    exchangeGoods.oexchangetype = item.exchangetype
                }
            }
            val adapter = ExchangeOrderExchangeGoodsItemAdapter(context, exchangeGoodsList)
            adapter.listener = listener
            binding.recyclerView.adapter = adapter
        }
        binding.executePendingBindings()
    }
}
