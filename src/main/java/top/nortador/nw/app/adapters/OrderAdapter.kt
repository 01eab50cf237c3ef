/*
 * Binds each order row of the personal-center list and nests a vertical list of that order's goods
 * inside it. convert gives the OrderInfo the shared OrderOpListener before binding it. It then
 * either hides the nested RecyclerView or fills it with a new OrderGoodsItemAdapter. Every row's
 * nested list draws from one view pool, and touches on it are turned into clicks on the row.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemOrderBinding
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.OrderInfo

/**
 * 个人中心 订单适配器
 */
class OrderAdapter(val context: Context, val opListener: OrderOpListener) :
        BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order) {

    /**
     * Created on first use and shared by all nested lists, so goods item views can be reused
     * across order rows.
     */
    private val recyclerViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun convert(helper: BaseViewHolder, item: OrderInfo) {
        val binding = DataBindingUtil.bind<ItemOrderBinding>(helper.itemView)!!
        item.opListener = opListener
        binding.order = item
        // A null goods list is treated as empty, which hides the nested list below.
        val orderGoodsList = (if (item.goodsList == null) ArrayList<OrderGoods>() else item.goodsList)!!
        if (orderGoodsList.size == 0)
            binding.recyclerView.visibility = View.GONE
        else {
            binding.recyclerView.visibility = View.VISIBLE
            // The tag marks a recycled row whose nested list is already set up; without this check
            // each rebind would stack another margin decoration.
            if (binding.recyclerView.tag == null) {
                val layoutManager = LinearLayoutManager(context)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.setRecycledViewPool(recyclerViewPool)
                binding.recyclerView.addItemDecoration(MarginDecoration4OrderGoods(context))
                binding.recyclerView.tag = ""
            }
            //防止父item无法touch打开详情
            binding.recyclerView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    helper.itemView.performClick()
                }
                // Returning true consumes every touch, so the nested list never scrolls or clicks
                // by itself; only ACTION_UP is passed on as a row click.
                true
            }
            val adapter = OrderGoodsItemAdapter(context, orderGoodsList)
            binding.recyclerView.adapter = adapter
        }
        binding.executePendingBindings()
    }
}
