/*
 * Loads member credit records page by page into a RecyclerView through the shared load-more
 * presenter base. The inflater, adapter, list and view all go to BaseLoadMorePresenterImpl. A page
 * is requested through getData, and the BaseLoadMoreSubscriber bound to this presenter carries the
 * result back to the base.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import gmail.refinewang.net.BaseLoadMoreSubscriber
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenter
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.adapters.WalletRecordAdapter
import top.nortador.nw.app.api.MemberApi
import top.nortador.nw.app.model.MemberCreditRecord
import top.nortador.nw.app.view.BaseView

class WalletRecordPresenterImpl(inflater: LayoutInflater, adapter: WalletRecordAdapter, recyclerView: RecyclerView, view: BaseView)
    : BaseLoadMorePresenterImpl<MemberCreditRecord, BaseView>(inflater, adapter, recyclerView, view), BaseLoadMorePresenter {
    /**
     * The currentPage value goes straight to the credits endpoint, so page numbering follows
     * whatever value is passed in.
     */
    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(MemberApi::class.java)
                .credits(currentPage)
                .compose(BaseSchedulerTransformer())
                .subscribe(BaseLoadMoreSubscriber(this))
    }
}
