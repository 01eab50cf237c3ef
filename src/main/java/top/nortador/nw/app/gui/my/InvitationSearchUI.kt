/*
 * A screen that searches invitations as the user types and lists the results. Each change to the
 * trimmed query goes to the search presenter, which fills the shared adapter and calls onResponse.
 * onResponse then switches between the list and the empty view. Tapping a row expands or collapses
 * it, and the first expand loads the row's sales through the second presenter and keeps them on
 * the Invitation object.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import kotlinx.android.synthetic.main.ui_search.*
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.InvMembersAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.listenter.InvitationListener
import top.nortador.nw.app.model.Invitation
import top.nortador.nw.app.presenter.MyInvitationPresenter
import top.nortador.nw.app.presenter.MyInvitationSearchPresenter
import top.nortador.nw.app.presenter.impl.MyInvitationPresenterImpl
import top.nortador.nw.app.presenter.impl.MyInvitationSearchPresenterImpl

class InvitationSearchUI : BaseUI(), android.text.TextWatcher, EmptyListener, InvitationListener {

    companion object {

        fun navToThis(context: Context) {
            context.startActivity(Intent(context, InvitationSearchUI::class.java))
        }
    }

    val adapter: InvMembersAdapter by lazy {
        InvMembersAdapter(this, this)
    }

    /**
     * Both presenters share the adapter and list: this one runs searches, invitationPresenter only loads
     * sales data.
     */
    private val presenter: MyInvitationSearchPresenter by lazy {
        // Both presenters are lazy and take recyclerView, so they must not be touched before
        // setContentView. The first access here is setRefreshLayout in onCreate.
        MyInvitationSearchPresenterImpl(layoutInflater, adapter, recyclerView, this)
    }
    private val invitationPresenter: MyInvitationPresenter  by lazy {
        MyInvitationPresenterImpl( layoutInflater, adapter, recyclerView, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_search)
        title_back.setOnClickListener { finish() }
        recyclerView.addItemDecoration(MarginDecoration4Order(this))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        presenter.setRefreshLayout(refreshLayout)
        tv_search.addTextChangedListener(this)
    }

    /**
     * Only one of refreshLayout and ll_empty is visible at a time, chosen by whether the last
     * search returned nothing.
     */
    override fun onResponse(isEmpty: Boolean) {
        if (isEmpty) {
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
        } else {
            ll_empty.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }

    }

    /**
     * A blank query such as "   " trims to empty. It clears the list locally and shows the empty
     * view without calling the presenter, so old results do not stay on screen.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.trim().isEmpty()) {
            refreshLayout.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        } else
            presenter.search(s.trim().toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A two-state toggle. An expanded row collapses at once. A collapsed row expands, fetching its
     * sale first only if it is still null.
     */
    override fun showMore(data: Invitation) {
        if (data.showMore) {
            data.showMore = false
            adapter.notifyDataSetChanged()
            return
        }
        // sales statistics are loaded only once, on first expand
        if (data.sale == null) {
            // The whole adapter is refreshed after the callback, because the row's position is not
            // tracked here.
            invitationPresenter.findSale(data) { _, sale ->
                data.sale = sale
                data.showMore = true
                adapter.notifyDataSetChanged()
            }
        } else {
            data.showMore = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun applyChange(data: Invitation, status: Int) {

    }

}
