/*
 * Binds each refund row and nests a vertical list of the refunded goods inside it, in the same way
 * as the order list. convert gives the RefundOrder the shared RefundOrderListener before binding
 * it. It then hides the nested list or gives it a new OrderGoodsItemAdapter. Nested lists share
 * one view pool, and a finished touch on them clicks the row.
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
import top.nortador.nw.app.databinding.ItemRefundBinding
import top.nortador.nw.app.gui.my.RefundOrderListener
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.RefundOrder

class RefundAdapter(val context: Context, val opListener: RefundOrderListener) :
        BaseQuickAdapter<RefundOrder, BaseViewHolder>(R.layout.item_refund) {

    /**
     * One pool shared by the nested lists of all refund rows, created the first time a row needs
     * it.
     */
    private val recyclerViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun convert(helper: BaseViewHolder, item: RefundOrder) {
        val binding = DataBindingUtil.bind<ItemRefundBinding>(helper.itemView)!!
        item.listener = opListener
        binding.order = item
        // A refund with a null goods list is handled like an empty one and gets no nested list.
        val orderGoodsList = (if (item.goodsList == null) ArrayList<OrderGoods>() else item.goodsList)!!
        if (orderGoodsList.size == 0)
            binding.recyclerView.visibility = View.GONE
        else {
            binding.recyclerView.visibility = View.VISIBLE
            // An empty tag shows this recycled row is already configured, so the layout manager,
            // pool and decoration are set only once per item view.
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
                // All touches are consumed here so the row, not the nested list, opens on
                // ACTION_UP.
                true
            }
            val adapter = OrderGoodsItemAdapter(context, orderGoodsList)
            binding.recyclerView.adapter = adapter
        }
        binding.executePendingBindings()
    }
}
