/*
 * Lists the member's saved addresses into an AddressAdapter, with an optional keyword filter, and
 * deletes single addresses. It builds on BaseLoadMorePresenterImpl for the inflater, adapter and
 * RecyclerView. search stores the keyword and then asks for data, and getData sends that keyword
 * to AddressApi.list. Results are shown as one page, so load-more is closed after every load.
 */
package top.nortador.nw.app.presenter.impl

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import gmail.refinewang.listener.RequestDataCallback
import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.BaseSubscriber
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.presenter.BaseLoadMorePresenterImpl
import top.nortador.nw.app.adapters.AddressAdapter
import top.nortador.nw.app.api.AddressApi
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.MemberAddress
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.MyAddressPresenter
import top.nortador.nw.app.view.BaseView

class MyAddressPresenterImpl(inflater: LayoutInflater, adapter: AddressAdapter, recyclerView: RecyclerView, view: BaseView) : BaseLoadMorePresenterImpl<MemberAddress, BaseView>(inflater, adapter, recyclerView, view), MyAddressPresenter {

    /**
     * Null means no filter, and the value persists between loads until search changes it.
     */
    var keyword: String? = null
    override fun search(keyword: String?) {
        // The keyword is set before getData so that the request reads the new value.
        this.keyword = keyword
        getData()
    }

    override fun getData(currentPage: Int) {
        RetrofitManager.getInstance().api(AddressApi::class.java)
                .list(keyword)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<Responses<MemberAddress>>(this, object : RequestDataCallback<Responses<MemberAddress>> {
                    override fun requestSuccess(responses: Responses<MemberAddress>) {
                        // The refresh state is cleared, the whole result replaces the adapter's
                        // data, and loadMoreEnd ends paging, since the list request carries no
                        // page number.
                        setRefreshing(false)
                        mAdapter.setNewData(responses.data)
                        mAdapter.loadMoreEnd()
                    }

                }) {
                })
    }

    override fun deleteAddress(address: MemberAddress, success: () -> Unit) {
        RetrofitManager.getInstance().api(AddressApi::class.java)
                .delete(address)
                .compose(BaseSchedulerTransformer())
                .subscribe(object : BaseSubscriber<BaseResponse>(this, object : RequestDataCallback<BaseResponse> {
                    override fun requestSuccess(response: BaseResponse) {
                        // The list is not reloaded here, so the caller's success callback decides
                        // how to update it.
                        success()
                    }
                }) {
                })
    }
}
