/*
 * Shows the goods that can be exchanged against an order and returns the one the user picks, with
 * a quantity. The order's total price and item count arrive as intent extras and are sent to
 * OrderApi.exchangeGoods to fill the list. Tapping an item calls info/goExchange, which works out
 * a maximum quantity and opens either a number dialog or, after loading specs, a spec dialog. Both
 * dialog callbacks check the quantity against the order's limits. On success they return a Gson
 * JSON OrderGoods under "orderGoods" and finish. The number-dialog path relies on tempExchangeInfo
 * being set in goExchange before onInputNumCallback runs.
 */
package top.nortador.nw.app.gui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.google.gson.Gson

import gmail.refinewang.net.BaseSchedulerTransformer
import gmail.refinewang.net.HttpExceptionUtils
import gmail.refinewang.net.RetrofitManager
import gmail.refinewang.view.TemplateTitle

import java.math.BigDecimal

import kotlinx.android.synthetic.main.ui_exchange_goods.*

import rx.functions.Action1

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.ExchangeOrderExchangeGoodsItemAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.api.OrderApi
import top.nortador.nw.app.dlg.GoodsSpecsSimpleDialog
import top.nortador.nw.app.dlg.InputNumDialog
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.listenter.GoodsExchangeInfoListener
import top.nortador.nw.app.model.GoodsExchangeInfo
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.GoodsSpecItem
import top.nortador.nw.app.model.OrderGoods
import top.nortador.nw.app.model.Responses
import top.nortador.nw.app.presenter.GoodsSpecsPresenter
import top.nortador.nw.app.presenter.impl.GoodsSpecsPresenterImpl

/**
 * 选择换购商品，跳转到换购商品列表页面
 */
class ExchangeGoodsUI : BaseUI(), GoodsExchangeInfoListener, GoodsSpecsSimpleDialog.SpecCallback,
    InputNumDialog.InputCompleteListener {

    companion object {
        /**
         * Uses startActivity, so the OrderGoods passed to setResult never reaches the caller.
         */
        fun navToThisUI(context: Context, price: String, minnum: Int) {
            context.startActivity(
                Intent(context, ExchangeGoodsUI::class.java)
                    .putExtra("price", price)
                    .putExtra("minnum", minnum)
            )
        }

        /**
         * 从Activity跳转过去，返回OrderGoods商品信息
         */
        fun navToThisUI(context: Activity, price: String, minnum: Int, requestCode: Int) {
            // The caller reads the "orderGoods" extra, a Gson JSON string, in onActivityResult for
            // this requestCode.
            context.startActivityForResult(
                Intent(context, ExchangeGoodsUI::class.java)
                    .putExtra("price", price)
                    .putExtra("minnum", minnum)
                , requestCode
            )
        }
    }

    private val specsPresenter: GoodsSpecsPresenter by lazy {
        GoodsSpecsPresenterImpl(this)
    }


    /**
     * Kept as the raw string and parsed into a BigDecimal at each use: request, stamping, max
     * calculation and the checks.
     */
    val price by lazy {
        intent.getStringExtra("price")
    }

    /**
     * Falls back to 0 when the extra is absent.
     */
    val minnum: Int by lazy {
        intent.getIntExtra("minnum", 0)
    }

    val numDialog: InputNumDialog by lazy {
        InputNumDialog(this, this)
    }

    /**
     * Set only on the no-option path of goExchange and read by onInputNumCallback; the spec path
     * carries the item inside GoodsInfo instead.
     */
    var tempExchangeInfo: GoodsExchangeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_exchange_goods)

        title_template.setTitleText("换购")
        title_template.setMoreTextContext("")

        //商品列表
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(MarginDecoration4Order(this))

        // The adapter holds this same list, so the response callback fills it in place and then
        // calls notifyDataSetChanged.
        val datas = ArrayList<GoodsExchangeInfo>()
        val adapter = ExchangeOrderExchangeGoodsItemAdapter(this, datas)
        adapter.listener = this
        recyclerView.adapter = adapter

        //请求数据
        RetrofitManager.getInstance().api(OrderApi::class.java)
            .exchangeGoods(price, minnum)
            .compose(BaseSchedulerTransformer())
            .subscribe(object : Action1<Responses<GoodsExchangeInfo>> {
                override fun call(t: Responses<GoodsExchangeInfo>) {
                    if ("200" == t.code) {
                        datas.addAll(t.data)

                        // Stamps every returned item with this order's item count and total, and
                        // oexchangetype 0.
                        datas.forEach {
                            it.oexchangenum = minnum
                            it.oexchangeprice = BigDecimal(price)
                            it.oexchangetype = 0
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        NwApplication.showToastShort(t.msg)
                    }
                }
            }, Action1<Throwable> { NwApplication.showToastShort(HttpExceptionUtils.DealSimpleErrorInfo(it)) })
    }

    override fun info(goods: GoodsExchangeInfo) {
        goExchange(goods)
    }

    /**
     * By amount (exchangetype 1), the maximum is the integer quotient of the order total by the
     * unit price. For example, 100 / 30 gives divideAndRemainder [3, 10], so 3. intValueExact
     * throws if the quotient does not fit in an Int.
     */
    override fun goExchange(goods: GoodsExchangeInfo) {
        //最大数量
        val maxnum = if (goods.exchangetype == 1) {
            //如果是按金额，先除，然后取整作为最大数量限制
            BigDecimal(price).divideAndRemainder(goods.exchangeprice)[0].intValueExact()
        } else {
            // By count, integer division: an order of 10 items with exchangenum 3 allows 3. An
            // exchangenum of 0 throws ArithmeticException.
            minnum / goods.exchangenum
        }
        //保存选择的数据
        if (goods.hasoption == 0) {
            tempExchangeInfo = goods
            //显示数量选择对话框
            numDialog.max = maxnum
            // numDialog is one lazy instance reused for every tap, so max is refreshed before each
            // show.
            numDialog.show(maxnum)
        } else {
            //多规格显示规格选择对话框
            specsPresenter.loadSpecs(goods.id.toInt().toString()) {
                // Only the first loaded spec list, it[0], is given to the dialog. The dialog's
                // starting quantity is preset to the maximum.
                val info = GoodsInfo()
                info.title = goods.title
                info.exchangeInfo = goods
                val dialog = GoodsSpecsSimpleDialog(this, info, it[0], this)
                dialog.num = maxnum
                dialog.maxnum = maxnum
                dialog.show()
            }
        }
    }

    override fun onInputNumCallback(num: String) {
        // Throws NumberFormatException if the dialog hands back a non-integer string.
        val pnum = Integer.parseInt(num)

        //返回OrderGoods
        tempExchangeInfo!!.let { exchangeInfo ->
            if (exchangeInfo.exchangetype == 1) {
                //如果是按金额，判断金额是否超过，单价*数量==总价
                if (exchangeInfo.exchangeprice.multiply(BigDecimal(num)).compareTo(BigDecimal(price)) == 1) {
                    // compareTo == 1 rejects only a strictly greater cost, so an exact match is
                    // accepted. For example, 30 × 4 = 120 against an order of 100 is rejected: a
                    // toast shows and the screen stays open without a result.
                    NwApplication.showToastShort(
                        String.format(
                            "当前换购需要¥%1\$sx%2\$d=¥%3\$s，订单包含¥%4\$s",
                            exchangeInfo.exchangeprice.toString(),
                            pnum,
                            exchangeInfo.exchangeprice.multiply(BigDecimal(num)).toString(),
                            price
                        )
                    )
                    return@onInputNumCallback
                }
            } else {
                //如果是按数量，判断数量是否超过
                if (exchangeInfo.exchangenum * pnum > minnum) {
                    // For example, exchangenum 3 × 4 = 12 items against an order of 10 is
                    // rejected. 3 × 3 = 9 passes.
                    NwApplication.showToastShort(
                        String.format(
                            "当前换购需要%1\$dx%2\$d=%3\$d件，订单包含%4\$d件",
                            exchangeInfo.exchangenum,
                            pnum,
                            exchangeInfo.exchangenum * pnum,
                            minnum
                        )
                    )
                    return@onInputNumCallback
                }
            }

            val orderGoods = OrderGoods()
            orderGoods.total = pnum
            orderGoods.goodsid = exchangeInfo.id
            // This path has no spec option, so optionid is fixed at 0 and optionname is left
            // unset.
            orderGoods.optionid = 0
            // The caller must deserialize this JSON string back into an OrderGoods.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("orderGoods", Gson().toJson(orderGoods))
            )
            finish()
        }
    }

    /**
     * Returns false after a limit toast and leaves the result unset. Returns true only after
     * setting the result and finishing.
     */
    override fun onSpecSelected(goods: GoodsInfo, option: GoodsSpecItem, num: Int): Boolean {

        val exchangeInfo = goods.exchangeInfo

        // Same limits as onInputNumCallback, but num comes from the spec dialog and the item comes
        // from goods.exchangeInfo instead of tempExchangeInfo.
        if (exchangeInfo.exchangetype == 1) {
            //如果是按金额，判断金额是否超过，单价*数量==总价
            if (exchangeInfo.exchangeprice.multiply(BigDecimal(num)).compareTo(BigDecimal(price)) == 1) {
                NwApplication.showToastShort(
                    String.format(
                        "当前换购需要¥%1\$sx%2\$d=¥%3\$s，订单包含¥%4\$s",
                        exchangeInfo.exchangeprice.toString(),
                        num,
                        exchangeInfo.exchangeprice.multiply(BigDecimal(num)).toString(),
                        price
                    )
                )
                return false
            }
        } else {
            //如果是按数量，判断数量是否超过
            if (exchangeInfo.exchangenum * num > minnum) {
                NwApplication.showToastShort(
                    String.format(
                        "当前换购需要%1\$dx%2\$d=%3\$d件，订单包含%4\$d件",
                        exchangeInfo.exchangenum,
                        num,
                        exchangeInfo.exchangenum * num,
                        minnum
                    )
                )
                return false
            }
        }

        val orderGoods = OrderGoods()
        orderGoods.total = num
        orderGoods.goodsid = exchangeInfo.id
        // Unlike the number-dialog path, the chosen spec's id and title are recorded.
        orderGoods.optionid = option.id
        orderGoods.optionname = option.title

        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("orderGoods", Gson().toJson(orderGoods))
        )
        finish()
        return true
    }
}
