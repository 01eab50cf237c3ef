/*
 * Activity listing wallet records: onCreate inflates the layout, gives the recycler a linear
 * layout manager, hands the refresh layout to the presenter and starts loading. The presenter is
 * lazy, so its recyclerView reference resolves only after setContentView.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.ui_wallet_record.*

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.WalletRecordAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.presenter.impl.WalletRecordPresenterImpl

class WalletRecordUI :BaseUI() {
    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context,WalletRecordUI::class.java))
        }
    }
    val adapter by lazy {
        WalletRecordAdapter(this)
    }
    val presenter by lazy {
        WalletRecordPresenterImpl(layoutInflater,adapter,recyclerView,this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_wallet_record)
        recyclerView.layoutManager = LinearLayoutManager(this)
        presenter.setRefreshLayout(refreshLayout)
        // Loading starts after setRefreshLayout, so the presenter already holds the refresh layout
        // when it begins.
        presenter.getData()

    }
}
