/*
 * Displays the member's sales statistics through data binding, with pull-to-refresh, a header
 * action to the sales history screen and a progress bar that opens an info dialog. initData first
 * binds an empty MemberSaleStatistics so the layout has a value before any load. It then asks the
 * lazily created presenter for data. The presenter answers through onSuccess, which stops the
 * spinner, prepares the data and rebinds it.
 */
package top.nortador.nw.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.UiMySalesBinding
import top.nortador.nw.app.dlg.InfoDialog
import top.nortador.nw.app.gui.my.sale.MySaleHistoryUI
import top.nortador.nw.app.model.MemberSaleStatistics
import top.nortador.nw.app.presenter.MySalePresenter
import top.nortador.nw.app.presenter.impl.MySalePresenterImpl
import top.nortador.nw.app.view.MySaleView

class MySaleFragment : BaseFragment(), MySaleView {
    override fun onSuccess(data: MemberSaleStatistics, msg: String?) {
        binding.refreshLayout.isRefreshing = false
        // initNull and cal run before binding, so the layout and progress bar see the prepared
        // values. executePendingBindings applies them at once, before the percent is pushed to pb.
        data.initNull()
        data.cal()
        binding.sale = data
        binding.executePendingBindings()
        binding.pb.setProgressPercent(data.progressPercent)
        // A null msg clears any previous tip text instead of leaving it shown.
        if (msg == null) {
            view!!.findViewById<TextView>(R.id.tips).text = ""
        } else {
            view!!.findViewById<TextView>(R.id.tips).text = msg
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root gets no layout params from a parent.
        binding = UiMySalesBinding.inflate(inflater)
        return binding.root
    }

    val presenter: MySalePresenter by lazy { MySalePresenterImpl(this) }
    lateinit var binding: UiMySalesBinding
    override fun initData() {
        binding.sale = MemberSaleStatistics()
        binding.executePendingBindings()
        // Each pull refetches, and onSuccess turns the spinner off again.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            presenter.getMySale()
        }
        binding.titleTemplate.setMoreImgAction {
            MySaleHistoryUI.navToThis(context!!)
        }
        presenter.getMySale()
        binding.pb.setOnClickListener {
            InfoDialog(context!!).show()
        }
    }
}
