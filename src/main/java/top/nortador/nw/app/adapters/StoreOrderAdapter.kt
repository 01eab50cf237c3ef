/*
 * Renders store orders through BaseQuickAdapter, each with a nested RecyclerView listing that
 * order's goods. Each order is given the shared OrderOpListener before it goes into the binding.
 * All nested lists share one RecycledViewPool, and releasing a touch on a nested list is passed on
 * as a click on the order row.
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
import top.nortador.nw.app.databinding.ItemStoreOrderBinding
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.OrderInfo

class StoreOrderAdapter(val context: Context, val opListener: OrderOpListener)
    : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_store_order) {

    /**
     * Created on first use and shared by every nested list this adapter binds.
     */
    private val recyclerViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        DataBindingUtil.bind<ItemStoreOrderBinding>(holder.itemView)!!.apply {
            val order = item
            order.opListener = opListener
            this.order = order

            // A null goods list counts as empty, which hides the nested list.
            val curGoodsList = order.goodsList ?: ArrayList<OrderGoods>()

            if (curGoodsList.size == 0) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE

                // The tag marks a nested list that has already been set up. Without it, each
                // rebind of a recycled row would add another MarginDecoration, and the margins
                // would stack.
                if (recyclerView.tag == null) {
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.setRecycledViewPool(recyclerViewPool)

                    recyclerView.addItemDecoration(MarginDecoration4OrderGoods(context))
                    recyclerView.tag = ""
                }

                // Returning true for every event means the nested list consumes all touches, so it
                // does not scroll; only ACTION_UP reaches the order row, as a click.
                recyclerView.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                        when (motionEvent.action) {
                            MotionEvent.ACTION_UP -> {
                                holder.itemView.performClick()
                            }
                        }

                        return true
                    }
                })

                // A new adapter is made on every bind, over this order's list.
                val adapter = OrderGoodsItemAdapter(context, curGoodsList)
                recyclerView.adapter = adapter
            }

            executePendingBindings()
        }
    }
}
