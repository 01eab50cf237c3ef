/*
 * Lists the user's coupons, filtered by an optional "status" argument, and sends a tap on a usable
 * coupon to the main screen on a given tab. The status sets both the title and the presenter's
 * query. With no arguments, the title falls back to the catch-all text while the query status
 * falls back to 0. initView creates the binding that initData fills with layout manager,
 * decoration and a CouponAdapter whose listener is this fragment. The presenter, built from
 * status, adapter and list, then loads the data.
 */
package top.nortador.nw.app.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.nortador.nw.app.adapters.CouponAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.gui.MainUI
import top.nortador.nw.app.listenter.CouponListener
import top.nortador.nw.app.model.Coupon
import top.nortador.nw.app.presenter.CouponPresenter
import top.nortador.nw.app.presenter.impl.MyCouponPresenterImpl

class MyCouponsFragment : BaseFragment(), CouponListener {
    /**
     * Statuses 0, 1 and -1 each have their own title. Any other value, for example 5, gives the
     * catch-all title. Missing arguments or a missing key also give it.
     */
    override fun getTitle(): CharSequence {
        arguments?.let {
            if (it.containsKey("status")) {
                return when (it.getInt("status")) {
                    0 -> "待使用"
                    1 -> "已使用"
                    -1 -> "已过期"
                    else -> "全部"
                }
            }
        }
        return "全部"
    }

    private lateinit var presenter: CouponPresenter
    lateinit var binding: FragmentFindRecyclerviewBinding
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))
        val adapter = CouponAdapter(context!!)
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        // Bundle.getInt returns 0 for a missing key, so a Bundle without "status" also yields 0.
        // The elvis fallback only matters if arguments is null at that point.
        val status = if (arguments == null) {
            0
        } else {
            arguments?.getInt("status")
                ?: 0
        }
        presenter =
            MyCouponPresenterImpl(
                status,
                layoutInflater,
                adapter,
                binding.recyclerView,
                this
            )
        presenter.setRefreshLayout(binding.refreshLayout)
        presenter.getData()

    }

    /**
     * Only non-null coupons with isUse set react. They start MainUI with the extra "tab" set to 1,
     * and all other taps are ignored.
     */
    override fun onCouponClick(data: Coupon?) {
        if (data != null) {
            if (data.isUse) {
                startActivity(Intent(context, MainUI::class.java).putExtra("tab", 1))
            }
        }

    }
}
