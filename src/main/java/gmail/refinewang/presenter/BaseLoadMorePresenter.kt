/*
 * Presenter contract for paged lists: load data, change the search keyword, attach a refresh
 * layout.
 */
package gmail.refinewang.presenter

import android.support.v4.widget.SwipeRefreshLayout

interface BaseLoadMorePresenter : BasePresenter {

    fun getData()

    fun changeKeyword(keyword: String)

    fun setRefreshLayout(refreshLayout: SwipeRefreshLayout)
}
