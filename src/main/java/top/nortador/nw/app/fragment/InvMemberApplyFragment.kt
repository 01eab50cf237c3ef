package top.nortador.nw.app.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.nortador.nw.app.adapters.InvMemberApplyAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.databinding.FragmentFindRecyclerviewBinding
import top.nortador.nw.app.listenter.InvitationListener
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.model.MemberApply
import top.nortador.nw.app.presenter.MyInvitationSurePresenter
import top.nortador.nw.app.presenter.impl.MyInvitationSurePresenterImpl

class InvMemberApplyFragment: BaseFragment(), InvitationListener {

    lateinit var binding: FragmentFindRecyclerviewBinding
    private lateinit var presenter: MyInvitationSurePresenter
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFindRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): CharSequence {
        return "待确认"
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))
        // The first access here creates the lazy adapter, so it needs a non-null context; the
        // presenter receives this same instance.
        binding.recyclerView.adapter = adapter
        presenter = MyInvitationSurePresenterImpl(layoutInflater, adapter, binding.recyclerView, this)
        presenter.setRefreshLayout(binding.refreshLayout)
        presenter.getData()
    }

    /**
     * Lazy because the context is not available until the fragment is attached.
     */
    val adapter: InvMemberApplyAdapter by lazy { InvMemberApplyAdapter(context!!, this) }

    override fun applyChange(data: Invitation, status: Int) {
        // Only 1 shows the accept wording; any other status shows the reject wording but is still
        // sent unchanged.
        val txt = if(status == 1) "同意" else "拒绝"
        AlertDialog.Builder(context!!).setTitle("系统提示").setMessage("确认${txt}？")
            .setPositiveButton("确认") { _, _ ->
                with(MemberApply()){
                    id = data.id
                    this.status = status
                    // The callback reloads the whole list instead of updating the single item.
                    presenter.changeApply(this) {
                        presenter.getData()
                    }
                }
            }.setNegativeButton("取消", null).create().show()
    }

    override fun showMore(data: Invitation) {

    }
}
