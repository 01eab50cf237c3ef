/*
 * Coupon list screen reusing the ui_wallet_record layout: the presenter fills the adapter and
 * drives the refresh layout, and taps come back through onCouponClick.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.ui_wallet_record.*
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.CouponAdapter
import top.nortador.nw.app.listenter.CouponListener
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.presenter.CouponPresenter
import top.nortador.nw.app.presenter.impl.CouponPresenterImpl

/**
 * Coupon centre: the public coupons page by page; a tap receives one, a received one goes shopping.
 */
class CouponsCenterUI : BaseUI(), CouponListener {
    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, CouponsCenterUI::class.java))
        }
    }

    val adapter by lazy { CouponAdapter(this) }
    /**
     * Lazy so that recyclerView is read only after setContentView has created it.
     */
    val presenter: CouponPresenter by lazy { CouponPresenterImpl(layoutInflater, adapter, recyclerView, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_wallet_record)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.listener = this
        presenter.setRefreshLayout(refreshLayout)
        // Loads the first page once the adapter, listener and refresh layout are wired.
        presenter.getData()
    }

    override fun onCouponClick(data: Coupon?) {
        if (data == null) return
        // Coupons with isUse set open MainUI with tab extra 1 instead of calling the presenter.
        if (data.isUse) startActivity(Intent(this, MainUI::class.java).putExtra("tab", 1))
        else presenter.receiveCoupon(data) {
            data.isget = 1
            adapter.notifyDataSetChanged()
        }
    }
}
