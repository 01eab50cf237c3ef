/*
 * Shows a pull-to-refresh list of invitations and lets each item expand or collapse its extra
 * sales details. initView must run before initData, because binding is lateinit and initData uses
 * it. initData sets up the RecyclerView with the lazily built adapter. It then builds the
 * presenter around that same adapter and list, gives it the refresh layout and starts the load. An
 * item's sale data is fetched at most once and is then cached on the Invitation.
 */
package top.nortador.nw.app.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.nortador.nw.app.adapters.InvMembersAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.listenter.InvitationListener
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.presenter.MyInvitationPresenter
import top.nortador.nw.app.presenter.impl.MyInvitationPresenterImpl

class InvMemberFragment : BaseFragment(), InvitationListener {
    override fun applyChange(data: Invitation, status: Int) {
    }

    /**
     * Collapsing only clears the flag. Expanding calls findSale only while data.sale is still
     * null, so later expansions reuse the cached value. Every branch redraws the whole list with
     * notifyDataSetChanged.
     */
    override fun showMore(data: Invitation) {
        if (data.showMore) {
            data.showMore = false
            adapter.notifyDataSetChanged()
        } else {
            if (data.sale == null) {
                // Load the sale statistics once, then expand the item
                presenter.findSale(data) { _, sale ->
                    data.sale = sale
                    data.showMore = true
                    adapter.notifyDataSetChanged()
                }
            } else {
                data.showMore = true
                adapter.notifyDataSetChanged()
            }
        }
    }


    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): CharSequence = "已确认"

    private lateinit var presenter: MyInvitationPresenter
    lateinit var binding: FragmentFindRecyclerviewBinding
    /**
     * Lazy, so context!! is read only when the adapter is first used in initData, after the
     * fragment is attached. Reading it earlier would throw.
     */
    val adapter by lazy { InvMembersAdapter(context!!, this) }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))
        binding.recyclerView.adapter = adapter
        // The presenter gets the same adapter and RecyclerView that were just wired, so the rows
        // it loads are the ones shown here.
        presenter =
            MyInvitationPresenterImpl(
                layoutInflater,
                adapter,
                binding.recyclerView,
                this
            )
        presenter.setRefreshLayout(binding.refreshLayout)
        // Loading starts last, once the refresh layout has been handed to the presenter.
        presenter.getData()
    }
}
