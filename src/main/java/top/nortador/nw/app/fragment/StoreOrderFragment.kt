/*
 * Shows a store's sales orders in a list, with sales totals above it. initView inflates the
 * binding, and initData then sets up the list, its adapter and two presenters. The totals arrive
 * through onSuccess. Row actions call back through the order listener methods. An order detail
 * screen that returns OK makes the list load again.
 */
package top.nortador.nw.app.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.StoreOrderAdapter
import top.nortador.nw.app.databinding.FragmentStoreOrderBinding
import top.nortador.nw.app.gui.my.OrderOpListener
import top.nortador.nw.app.gui.order.OrderInfoUI
import top.nortador.nw.app.gui.order.RoutesUI
import top.nortador.nw.app.model.MemberStoreSaleStatistics
import top.nortador.nw.app.model.OrderInfo
import top.nortador.nw.app.presenter.StoreOrderPresenter
import top.nortador.nw.app.presenter.StoreSalePresenter
import top.nortador.nw.app.presenter.impl.StoreOrderPresenterImpl
import top.nortador.nw.app.presenter.impl.StoreSalePresenterImpl
import top.nortador.nw.app.view.MyStoreSaleView
import top.nortador.nw.app.view.OrderView
import top.nortador.nw.app.view.StoreOrderView

/**
 * 商家销售订单
 */
class StoreOrderFragment : BaseFragment() ,OrderOpListener,OrderView,MyStoreSaleView,StoreOrderView{


    /**
     * Created on first use and needs the fragment to be attached to a context at that moment.
     */
    val myClipboard: ClipboardManager by lazy{
        context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Assigned only in initData, so onActivityResult must not run before initData has run.
     */
    private lateinit var presenter: StoreOrderPresenter
    /**
     * Assigned in initData, which onRefresh relies on.
     */
    private lateinit var  storeSalePresenter: StoreSalePresenter

    lateinit var binding: FragmentStoreOrderBinding

    /**
     * The binding set here is read by initData, so this must run first.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = FragmentStoreOrderBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initData() {

        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))

        val adapter = StoreOrderAdapter(context!!,this)
        binding.recyclerView.adapter = adapter

        // Passing this as the view sends the statistics result back to onSuccess.
        storeSalePresenter = StoreSalePresenterImpl(this)
        storeSalePresenter.getStoreSale()

        // The presenter is given the adapter, list and refresh layout, so it fills the list
        // itself; getData starts the first load.
        presenter = StoreOrderPresenterImpl(layoutInflater,adapter,binding.recyclerView,this)
        presenter.setRefreshLayout(binding.refreshLayout)
        presenter.getData()
    }

    /**
     * Only the sales totals are requested again here; the order list is not reloaded by this
     * method.
     */
    override fun onRefresh() {
        storeSalePresenter.getStoreSale()
    }

    override fun onSuccess(data: MemberStoreSaleStatistics, msg: String?) {
        data.initNull()
        binding.moneyAlready.text = data.money_already
        binding.moneyWait.text = data.money_wait
        binding.numAlready.text = data.num_already
        binding.numWait.text = data.num_wait
    }

    override fun callback(orderInfo: OrderInfo) {

    }

    override fun pay(order: OrderInfo) {

    }

    override fun cancel(order: OrderInfo) {

    }

    override fun delete(order: OrderInfo) {

    }

    override fun finish(order: OrderInfo) {

    }

    override fun refund(order: OrderInfo) {

    }

    /**
     * Puts the order number on the clipboard as plain text labelled "text", then confirms with a
     * toast.
     */
    override fun copyOrdersn(order: OrderInfo) {
        val data: ClipData = ClipData.newPlainText("text", order.ordersn)
        myClipboard.primaryClip = data
        NwApplication.showToast("订单号复制成功")
    }

    override fun info(order: OrderInfo) {
        // Request code 204 is the one onActivityResult checks before reloading.
        startActivityForResult(OrderInfoUI.newIntent(context!!,order.ordersn),204)
    }

    override fun routes(order: OrderInfo) {
        // A status of 0 or 1 shows the toast and stops; 2 or higher opens the routes screen.
        if(order.status < 2){
            NwApplication.showToast("未发货暂无物流")
            return
        }
        RoutesUI.navToThisUI(context!!,order.ordersn)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the code 204 and RESULT_OK are needed; a cancelled detail screen leaves the list as
        // it is, and the totals are not reloaded.
        if(requestCode == 204 && Activity.RESULT_OK == resultCode){
            presenter.getData()
        }
    }
}
