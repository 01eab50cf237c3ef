/*
 * Bottom-anchored dialog that lists coupons and passes the user's choice to a CouponListener.
 * onCreate inflates the layout and wires the RecyclerView and buttons. It then asks a lazily built
 * presenter to fetch data, handing it the adapter and the RecyclerView. A row tap reports that
 * row's coupon, the "no" button reports null, and the close button cancels the dialog.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.CouponAdapter
import top.nortador.nw.app.adapters.MarginDecoration4OrderCoupon
import top.nortador.nw.app.listenter.CouponListener
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.presenter.CouponPresenter
import top.nortador.nw.app.presenter.impl.MyCouponPresenterImpl
import top.nortador.nw.app.view.BaseView

class ChooseCouponDialog(context: Context, val view: BaseView, val listener: CouponListener) : Dialog(context, R.style.Theme_Dialog_GM) {

    val items = ArrayList<Coupon>()
    val adapter: CouponAdapter by lazy { CouponAdapter(context) }

    /**
     * This is lazy because findViewById only finds the RecyclerView once setContentView has run.
     * Its first use is the getData call at the end of onCreate.
     */
    val presenter: CouponPresenter by lazy { MyCouponPresenterImpl(0, layoutInflater, adapter, findViewById<RecyclerView>(R.id.recyclerView), view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_choose_coupon)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(MarginDecoration4OrderCoupon(context))
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
        // Null stands for choosing no coupon. Neither this button nor a row tap dismisses the
        // dialog, so it stays open unless something else closes it.
        findViewById<TextView>(R.id.btn_no).setOnClickListener { listener.onCouponClick(null) }
        findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object :OnItemClickListener(){
            override fun onSimpleItemClick(listAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The !! throws if the adapter has no item at the tapped position.
                with(adapter.getItem(position)!!){
                    this@ChooseCouponDialog.listener.onCouponClick(this)
                }
            }
        })
        // This must stay after setContentView, because building the presenter looks up the
        // RecyclerView.
        presenter.getData()
    }

    override fun show() {
        super.show()
        // This runs after super.show() so the window exists. The dialog is anchored to the bottom,
        // full width, with its height fitted to content, and the decor padding is cleared so it
        // reaches the screen edges.
        val win = window
        val layoutParams = win.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.decorView.setPadding(0, 0, 0, 0)
        win.attributes = layoutParams
    }
}
