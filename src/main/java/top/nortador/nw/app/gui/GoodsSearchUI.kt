/*
 * Searches goods as the user types and shows the results in a two-column grid. Every edit of the
 * search field reaches afterTextChanged: blank text clears the adapter and shows the empty view,
 * and any other text goes trimmed to presenter.search. The presenter reports back through
 * onResponse(isEmpty), which shows either the refresh layout or the empty view, never both. A
 * "LOGIN.STATE" RxBus stream redraws the list, and onDestroy unregisters that same Observable.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import rx.Observable
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.GoodsAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Home
import top.nortador.nw.app.listenter.EmptyListener
import top.nortador.nw.app.presenter.GoodsSearchPresenter
import top.nortador.nw.app.presenter.impl.GoodsSearchPresenterImpl
import top.nortador.nw.app.util.RxBus

class GoodsSearchUI : BaseUI(), TextWatcher, EmptyListener {


    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, GoodsSearchUI::class.java))
        }
    }

    private val adapter: GoodsAdapter by lazy { GoodsAdapter(this) }

    /**
     * Built lazily, and first used in onCreate after setContentView, so findViewById finds the
     * RecyclerView; touching it before the layout is set would pass null.
     */
    private val presenter: GoodsSearchPresenter by lazy {
        GoodsSearchPresenterImpl(
            layoutInflater,
            adapter,
            findViewById<RecyclerView>(R.id.recyclerView),
            this,
            this
        )
    }

    private val itemDecoration: MarginDecoration4Home by lazy { MarginDecoration4Home(this) }

    /**
     * Registered on first access, which happens at the subscribe in onCreate, so onDestroy
     * unregisters the same instance.
     */
    val loginState: Observable<Boolean> by lazy { RxBus.get().register("LOGIN.STATE", Boolean::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_search)
        findViewById<LinearLayout>(R.id.title_back).setOnClickListener {
            finish()
        }
        // A span count of 2 gives two columns.
        val layoutManager = GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
        presenter.setRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
        findViewById<EditText>(R.id.tv_search).addTextChangedListener(this)
        // The emitted value is ignored, so either login state redraws the items.
        loginState.subscribe {
            adapter.notifyDataSetChanged()
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Trimming makes whitespace-only text such as "  " count as empty, and a search starts on
     * every edit that leaves non-blank text.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.trim().length == 0) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        } else {
            presenter.search(s.trim().toString())
        }
    }

    /**
     * Called by the presenter after a search; the two views are toggled so exactly one is visible.
     */
    override fun onResponse(isEmpty: Boolean) {
        if (isEmpty) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN.STATE",loginState)
    }
}
