/*
 * Binds coupons to item_coupon rows, which BaseQuickAdapter inflates and recycles; convert
 * attaches a data binding to each row and passes the adapter's listener to the coupon.
 */
package top.nortador.nw.app.adapters

import android.content.Context
import android.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.ItemCouponBinding
import top.nortador.nw.app.listenter.CouponListener
import top.nortador.nw.app.model.Coupon

class CouponAdapter(val context: Context)
    : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.item_coupon) {

    /**
     * Read at each convert, so rows bound before it is set keep a null listener until they are
     * bound again.
     */
    var listener: CouponListener? = null

    override fun convert(helper: BaseViewHolder, item: Coupon) {
        // bind attaches a binding to the row view, or returns the existing one when the holder is
        // reused.
        val binding = DataBindingUtil.bind<ItemCouponBinding>(helper.itemView)!!
        item.listener = listener
        binding.coupon = item
        binding.executePendingBindings()
    }
}
