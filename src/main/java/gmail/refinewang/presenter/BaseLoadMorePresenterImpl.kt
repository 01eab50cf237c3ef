/*
 * Base presenter that ties a quick adapter, its recycler view and an optional swipe refresh layout
 * to page-numbered loading. Subclasses implement getData(page). start(), a pull to refresh,
 * getData() or a keyword change all restart at page 1, and the adapter's load-more event asks for
 * the next page. Results come back through onResponse, which replaces the data on page 1 and
 * appends it on later pages, then tells the adapter whether more may follow. currentPage is shared
 * by all these calls, so each response is read against the page that was last requested.
 */
package gmail.refinewang.presenter

import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import gmail.refinewang.listener.RequestBaseLoadMoreCallback

import top.nortador.nw.app.R
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.view.BaseView

/**
 * 自动下拉与上拉
 */
abstract class BaseLoadMorePresenterImpl<T, M : BaseView>(
        val inflater: LayoutInflater,
        val mAdapter: BaseQuickAdapter<T, BaseViewHolder>,
        val recyclerView: RecyclerView,
        val view: M) : BasePresenterImpl<M>(view), RequestBaseLoadMoreCallback<Responses<T>>, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private var keyword: String? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Page number starting at 1: reset to 1 on refresh or reload, raised by load-more, and lowered
     * again when a later page fails.
     */
    private var currentPage: Int = 0

    val keyWord :String?
        get() = keyword


    interface LoadMoreCallListener {
        fun getData(currentPage: Int)
    }

    /**
     * Sets the adapter on the recycler view and registers this presenter for load-more, so
     * onLoadMoreRequested fires as the list nears its end.
     */
    init {
        currentPage = 1
        recyclerView.adapter = mAdapter
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.isFirstOnly(false)
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.setEmptyView(R.layout.pull_empty)
    }

    fun notifyDataSetChanged(list: List<T>) {
        mAdapter.setNewData(list)
        currentPage = 1
    }

    open fun getData() {
        currentPage = 1
        getData(currentPage)
    }

    /**
     * Stores the keyword for subclasses to read through keyWord, then reloads from page 1.
     */
    fun changeKeyword(keyword: String) {
        this.keyword = keyword
        getData()
    }

    fun setRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        this.refreshLayout = refreshLayout
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN)
        refreshLayout.setOnRefreshListener(this)
    }

    override fun onResponse(responses: Responses<T>?) {
        // The first page clears footers, replaces the data and stops the refresh spinner. A null
        // response leaves the old data in place, on any page.
        if (currentPage == 1) {
            mAdapter.removeAllFooterView()
            if (responses != null)
                mAdapter.setNewData(responses.data ?: listOf())
            setRefreshing(false)
        } else {
            mAdapter.addData(responses?.data ?: listOf())
        }
        // A page with at least one item lets load-more continue. An empty or null page ends it;
        // for example, if page 3 returns 0 items, loadMoreEnd is called.
        if (responses?.data?.size ?: 0 >= 1)
            mAdapter.loadMoreComplete()
        else
            mAdapter.loadMoreEnd()
    }

    fun isFirst(): Boolean {
        return currentPage == 1
    }

    override fun onError() {
        setRefreshing(false)
    }

    /**
     * On page 1 the progress is hidden and the empty view is made clickable. Later pages fall back
     * to the base error handling, step back a page and tell the adapter, so the page is asked again.
     */
    override fun requestError(msg: String?) {
        if (currentPage == 1) {
            mView.hideProgress()
            val emptyView = mAdapter.emptyView
            emptyView.isClickable = true
        } else {
            super.requestError(msg)
            // For example, if loading page 3 fails, the page goes back to 2, so the next load-more
            // request asks for 3 again.
            currentPage--
            mAdapter.loadMoreFail()
        }
        onError()
    }

    /**
     * Shows the spinner and asks for page 1; onResponse or onError hides the spinner again.
     */
    override fun onRefresh() {
        currentPage = 1
        setRefreshing(true)
        getData(currentPage)
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshLayout != null) {
            // The change is posted to the layout's queue, so it runs on the UI thread; with no
            // layout attached, nothing happens.
            refreshLayout!!.post { refreshLayout!!.isRefreshing = refreshing }
        }
    }

    abstract fun getData(currentPage: Int)

    override fun onLoadMoreRequested() {
        // The page is raised before the fetch, so the subclass gets the page that is wanted, such
        // as 2 after page 1.
        currentPage++
        getData(currentPage)
    }

    fun start() {
        onRefresh()
    }
}
