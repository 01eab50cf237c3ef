/*
 * Shows the details of one refund order inside a data-bound layout. The order arrives as JSON in
 * the "data" extra, which newIntent builds. It is bound to the screen at once and also passed to
 * the presenter's findInfo. The presenter answers through callback, which rebinds the returned
 * order, shows its creation time and adds one row per goods item. The customer-service button
 * forwards the refund number to ServerUI.
 */
package top.nortador.nw.app.gui.order

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.ImageUrlUtil

import java.util.HashMap

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.UiRefundInfoBinding
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.ServerUI
import top.nortador.nw.app.model.RefundOrder
import top.nortador.nw.app.presenter.RefundInfoPresenter
import top.nortador.nw.app.presenter.impl.RefundInfoPresenterImpl
import top.nortador.nw.app.view.RefundInfoView

class RefundInfoUI : BaseUI(), RefundInfoView {

    /**
     * The presenter is created on first use in onCreate and gets this activity as its view, so its
     * results come back through callback.
     */
    private val presenter: RefundInfoPresenter by lazy { RefundInfoPresenterImpl(this) }

    private lateinit var binding: UiRefundInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ui_refund_info)
        // The extra must hold a RefundOrder serialized as JSON, as newIntent supplies. The parsed
        // order fills the screen before the presenter replies.
        val order = Gson().fromJson(intent.getStringExtra("data"), RefundOrder::class.java)
        binding.apply {
            titleTemplate.setRootViewBackgroundResource(R.color.colorPrimary)
            titleTemplate.setTitleColor(Color.WHITE)
            titleTemplate.setBackImg(R.mipmap.ic_title_back_w)
            // Opens customer service with the refund number attached
            btnServer.setOnClickListener {
                val map = HashMap<String, String>()
                // The map passed to ServerUI carries only the refund number, under a fixed label
                // key.
                map["订单号"] = order.refundno
                ServerUI.navToThisUI(this@RefundInfoUI, map)
            }
            setOrder(order)
            // Forces the bound values into the views now instead of on the next frame, so the
            // first paint already shows the order.
            executePendingBindings()
        }
        presenter.apply {
            findInfo(order)
        }
    }


    /**
     * Resolves the theme's colorPrimary attribute; with resolveRefs true, typedValue.data holds
     * the final colour int.
     */
    override val colorPrimary: Int get() {
        val typedValue = TypedValue()
        this.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }

    /**
     * Rebinds the order returned by the presenter. Goods rows are appended to orderGoods, and rows
     * already there are left in place.
     */
    override fun callback(data: RefundOrder) {
        binding.apply {
            setOrder(data)
            executePendingBindings()
            statusTime.text = data.formatCreatetime()
            // One row per refunded goods item
            for (item in data.goodsList) {
                // With a null parent, the layout params declared on the item's root are not
                // applied; addView gives the row default params instead.
                val itemView = layoutInflater.inflate(R.layout.item_orderinfo_goods, null)
                orderGoods.addView(itemView)
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(item.thumb), itemView.findViewById<ImageView>(R.id.goods_thumb), NwApplication.DEFAULT_DISPLAY_IMAGE_OPTIONS)
                itemView.findViewById<TextView>(R.id.goods_title).text = item.title
                itemView.findViewById<TextView>(R.id.goods_num).text = "x${item.total}"
                // When there is no option name, the option text keeps whatever the item layout
                // defines.
                if (item.optionname != null) {
                    itemView.findViewById<TextView>(R.id.goods_option).text = "规格：${item.optionname}"
                }
                itemView.findViewById<TextView>(R.id.goods_price).text = item.formatRp()
            }
        }
    }

    companion object {

        /**
         * The data argument must be a RefundOrder in JSON form, because onCreate parses it with
         * Gson.
         */
        fun newIntent(context: Context, data: String): Intent {
            return Intent(context, RefundInfoUI::class.java).putExtra("data", data)
        }
    }
}
