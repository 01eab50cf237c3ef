/*
 * Shows the current member's sales statistics through data binding. onCreate binds an empty
 * MemberSaleStatistics, so the layout has an object before the presenter's result arrives, then
 * requests the data. onSuccess swaps in the result and shows the returned message in the tips
 * view.
 */
package top.nortador.nw.app.gui.my.sale

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.TextView

import top.nortador.nw.app.R
import top.nortador.nw.app.databinding.UiMySalesBinding
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.MemberSaleStatistics
import top.nortador.nw.app.presenter.MySalePresenter
import top.nortador.nw.app.presenter.impl.MySalePresenterImpl
import top.nortador.nw.app.view.MySaleView

class MySalesUI : BaseUI(), MySaleView {

    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MySalesUI::class.java))
        }
    }

    val presenter: MySalePresenter by lazy {
        MySalePresenterImpl(this)
    }

    /**
     * Set in onCreate, so onSuccess can use it only after onCreate has run.
     */
    lateinit var binding: UiMySalesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ui_my_sales)
        binding.sale = MemberSaleStatistics()
        // Forces the bindings to update now instead of waiting for the next frame.
        binding.executePendingBindings()
        presenter.getMySale()
    }


    override fun onSuccess(data: MemberSaleStatistics, msg: String?) {
        data.initNull()
        binding.sale = data
        binding.executePendingBindings()
        // A null message clears the tips text, so a message from an earlier result does not stay
        // on screen.
        if (msg == null) {
            findViewById<TextView>(R.id.tips).text = ""
        } else {
            findViewById<TextView>(R.id.tips).text = msg
        }
    }
}
