/*
 * Lists goods that can be exchanged against an existing order and lets the user choose how many to
 * exchange before opening order creation. onCreate makes this screen the list adapter's listener
 * and hands the adapter, list and refresh layout to a presenter that loads the data. Tapping
 * exchange stores the item in tempExchangeInfo, computes a maximum count, then opens either a
 * number dialog or, for goods with options, a spec dialog after loading specs. Both dialogs call
 * back here, where the requested count is checked against the order's allowance: a toast on
 * excess, otherwise CreateOrderUI opens.
 */
package top.nortador.nw.app.gui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import java.math.BigDecimal

import kotlinx.android.synthetic.main.ui_order_exchange_goods.*

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.ExchangeOrderGoodsAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.dlg.GoodsSpecsSimpleDialog
import top.nortador.nw.app.dlg.InputNumDialog
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.gui.GoodsDetailUI
import top.nortador.nw.app.gui.my.MyOrdersUI
import top.nortador.nw.app.listenter.GoodsExchangeInfoListener
import top.nortador.nw.app.model.GoodsExchangeInfo
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.GoodsSpec
import top.nortador.nw.app.model.GoodsSpecItem
import top.nortador.nw.app.presenter.GoodsSpecsPresenter
import top.nortador.nw.app.presenter.OrderPresenter
import top.nortador.nw.app.presenter.impl.ExchangeOrderGoodsPresenterImpl
import top.nortador.nw.app.presenter.impl.GoodsSpecsPresenterImpl

class OrderExchangeGoodsUI : BaseUI(), GoodsExchangeInfoListener, GoodsSpecsSimpleDialog.SpecCallback, InputNumDialog.InputCompleteListener {
    private lateinit var presenter: OrderPresenter
    /**
     * Set in goExchange and read with !! in onInputNumCallback, so the number dialog must only be
     * shown after goExchange has stored an item.
     */
    var tempExchangeInfo: GoodsExchangeInfo? = null

    /**
     * Built lazily, only when an item with options is exchanged.
     */
    private val specsPresenter: GoodsSpecsPresenter by lazy { GoodsSpecsPresenterImpl(this@OrderExchangeGoodsUI) }

    val numDialog: InputNumDialog by lazy { InputNumDialog(this@OrderExchangeGoodsUI, this@OrderExchangeGoodsUI) }

    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, OrderExchangeGoodsUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_order_exchange_goods)
        // The title bar's extra text action opens the order list.
        title_template.setMoreTextAction(object : View.OnClickListener {
            override fun onClick(view: View?) {
                MyOrdersUI.navToThisUI(this@OrderExchangeGoodsUI, true)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this@OrderExchangeGoodsUI)
        recyclerView.addItemDecoration(MarginDecoration4Order(this@OrderExchangeGoodsUI))
        val adapter = ExchangeOrderGoodsAdapter(this@OrderExchangeGoodsUI)
        adapter.listener = this@OrderExchangeGoodsUI
        recyclerView.adapter = adapter


        // The presenter fills the same adapter that reports taps to this screen, so it is created
        // after the adapter is wired.
        presenter = ExchangeOrderGoodsPresenterImpl(layoutInflater, adapter, recyclerView, this@OrderExchangeGoodsUI)
        presenter.setRefreshLayout(refreshLayout)


        // The initial load runs once per onCreate.
        presenter.getData()
    }

    //查看订单商品详情
    override fun info(goods: GoodsExchangeInfo) {
        // The id is converted to Int and passed as text together with the order number.
        GoodsDetailUI.navToThisUI(this@OrderExchangeGoodsUI, goods.id.toInt().toString(), goods.ordersn)
    }

    override fun goExchange(goods: GoodsExchangeInfo) {
        //订单中的总兑换额度
        val oexchangeprice: BigDecimal = goods.oexchangeprice
        val oexchangenum: Int = goods.oexchangenum
        // For amount exchange the maximum is the integer quotient of allowance by unit price:
        // allowance 100 at price 30 gives 3; intValueExact throws if the quotient does not fit an
        // Int, and a zero price makes the division throw. For count exchange 10 items at 4 per
        // unit gives 2.
        var maxnum: Int = 0
        if (goods.exchangetype == 1) {
            //按照金额兑换
            maxnum = oexchangeprice.divideAndRemainder(goods.exchangeprice)[0].intValueExact()
        } else {
            //按照商品数量兑换
            maxnum = oexchangenum / goods.exchangenum
        }
        // Remembered for onInputNumCallback, which gets only the typed text.
        tempExchangeInfo = goods
        if (goods.hasoption == 0) {
            //无规格的商品，直接输入兑换数量即可
            numDialog.max = maxnum
            numDialog.show(maxnum)
        } else {
            //有规格的商品，需要选择兑换规格
            specsPresenter.loadSpecs(goods.id.toInt().toString()) { result: List<GoodsSpec> ->
                val exchangeInfo = GoodsInfo()
                exchangeInfo.title = goods.title
                exchangeInfo.exchangeInfo = goods
                // Only the first GoodsSpec of the loaded list is handed to the dialog.
                val specsDlg = GoodsSpecsSimpleDialog(this@OrderExchangeGoodsUI, exchangeInfo, result.get(0), this@OrderExchangeGoodsUI)
                // The dialog starts at the maximum count.
                specsDlg.num = maxnum
                specsDlg.maxnum = maxnum
                specsDlg.show()
            }


        }


    }

    override fun onInputNumCallback(num: String) {
        // Text that is not an integer makes toInt throw.
        val n = num.toInt()
        val goods = tempExchangeInfo!!
        //订单中的总兑换额度
        val oexchangeprice: BigDecimal = goods.oexchangeprice
        val oexchangenum: Int = goods.oexchangenum
        if (goods.exchangetype == 1) {
            //按金额兑换
            if ((goods.exchangeprice.multiply(BigDecimal(num))).compareTo(oexchangeprice) == 1) {
                NwApplication.showToastShort("当前换购需要¥%1\$sx%2\$d=¥%3\$s，订单包含¥%4\$s".format(goods.exchangeprice.toString(), num.toInt(), goods.exchangeprice.multiply(BigDecimal(num)).toString(), oexchangeprice))
            } else {
                // Option id 0 because this path is for goods without options.
                CreateOrderUI.navToCreateOrderUI(this@OrderExchangeGoodsUI, goods.id.toInt().toString(), 0, n, goods.ordersn)
            }
        } else {
            //按商品数量兑换
            if (goods.exchangenum * n > oexchangenum) {
                NwApplication.showToastShort("当前换购需要%1\$dx%2\$d=%3\$d件，订单包含%4\$d件".format(goods.exchangenum, n, goods.exchangenum * n, oexchangenum))
            } else {
                CreateOrderUI.navToCreateOrderUI(this@OrderExchangeGoodsUI, goods.id.toInt().toString(), 0, n, goods.ordersn)
            }
        }
    }

    //订单规格选择回调
    override fun onSpecSelected(goods: GoodsInfo, option: GoodsSpecItem, num: Int): Boolean {
        val exchangeInfo = goods.exchangeInfo!!
        //订单中的总兑换额度
        val oexchangeprice: BigDecimal = exchangeInfo.oexchangeprice
        val oexchangenum: Int = exchangeInfo.oexchangenum
        if (exchangeInfo.exchangetype == 1) {
            //按金额兑换
            if ((exchangeInfo.exchangeprice.multiply(BigDecimal(num))).compareTo(oexchangeprice) == 1) {
                NwApplication.showToastShort("当前换购需要¥%1\$sx%2\$d=¥%3\$s，订单包含¥%4\$s".format(exchangeInfo.exchangeprice.toString(), num, exchangeInfo.exchangeprice.multiply(BigDecimal(num)).toString(), oexchangeprice))
                return false
            }
        } else {
            //按商品数量兑换
            if (exchangeInfo.exchangenum * num > oexchangenum) {
                NwApplication.showToastShort("当前换购需要%1\$dx%2\$d=%3\$d件，订单包含%4\$d件".format(exchangeInfo.exchangenum, num, exchangeInfo.exchangenum * num, oexchangenum))
                return false
            }
        }
        CreateOrderUI.navToCreateOrderUI(this@OrderExchangeGoodsUI, exchangeInfo.id.toInt().toString(), option.id, num, exchangeInfo.ordersn)
        return true
    }
}
