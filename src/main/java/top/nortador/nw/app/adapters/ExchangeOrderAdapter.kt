/*
 * Lists exchange orders, and each order row holds a nested RecyclerView of its goods. convert
 * binds the order, and hides the nested list when there are no goods. Otherwise it sets up the
 * nested list once per row view, sends touches on it to the order row as clicks, and gives it a
 * new goods adapter marked as an exchange.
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
import top.nortador.nw.app.databinding.ItemExchangeOrderBinding
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.OrderInfo

class ExchangeOrderAdapter(val context: Context,
                           val opListener: OrderOpListener)
    : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_exchange_order) {


    /**
     * One pool is shared by all nested goods lists, so goods rows scrolled out of one order can be
     * reused in another; it is created on first use.
     */
    private val recyclerViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun convert(helper: BaseViewHolder, item: OrderInfo) {
        val binding = DataBindingUtil.bind<ItemExchangeOrderBinding>(helper.itemView)!!
        item.opListener = opListener
        binding.order = item
        // A null goods list is treated as empty.
        val goodsList = if (item.goodsList == null) ArrayList<OrderGoods>() else item.goodsList!!
        if (goodsList.size == 0) {
            // The nested adapter from an earlier bind stays attached but is hidden.
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            // The tag marks a recycled view whose list has already been set up
            if (binding.recyclerView.tag == null) {
                val layoutManager = LinearLayoutManager(context)
                // This setup runs once per row view because addItemDecoration adds another
                // decoration on each call, which would stack the margins on every rebind.
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.setRecycledViewPool(recyclerViewPool)
                binding.recyclerView.addItemDecoration(MarginDecoration4OrderGoods(context))
                binding.recyclerView.tag = ""
            }
            // The listener is replaced on each bind so it clicks the current row. Returning true
            // takes every touch, so the nested list does not handle touches itself, and only
            // ACTION_UP becomes a click on the order row.
            binding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        helper.itemView.performClick()
                    }
                    return true
                }
            })

            // A new adapter is made on each bind; isExchange is set before it is attached so the
            // first layout already uses exchange mode.
            val adapter = OrderGoodsItemAdapter(context, goodsList)
            adapter.isExchange = true
            binding.recyclerView.adapter = adapter
        }
        binding.executePendingBindings()
    }
}
