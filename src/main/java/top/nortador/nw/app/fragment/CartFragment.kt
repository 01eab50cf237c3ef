/*
 * Shows the member's shopping cart as three lists: active items, invalid items and recommended
 * goods. All three are filled from a single CartList that the presenter delivers to callback. The
 * cart is fetched on first load, on pull-to-refresh, on a "HOME.CART" bus event and after an item
 * is deleted. Each callback replaces the lists in place and ends in cal, which recomputes totals
 * for the selected items, sets the select-all icon and posts the item count on "CART.NUM.STATE".
 * Item-level edits come in through the CartListener methods, go to the presenter, and only on
 * success update the local model and rerun cal.
 */
package top.nortador.nw.app.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.CartAdapter
import top.nortador.nw.app.adapters.HomeAdapter
import top.nortador.nw.app.adapters.MarginDecoration4Cart
import top.nortador.nw.app.adapters.MarginDecoration4Home
import top.nortador.nw.app.databinding.FragmentCartBinding
import top.nortador.nw.app.dlg.InputNumDialog
import top.nortador.nw.app.gui.GoodsDetailUI
import top.nortador.nw.app.gui.order.CreateOrderUI
import top.nortador.nw.app.listenter.CartListener
import top.nortador.nw.app.model.CartList
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.MemberCartInfo
import top.nortador.nw.app.presenter.CartPresenter
import top.nortador.nw.app.presenter.impl.CartPresenterImpl
import top.nortador.nw.app.util.HtmlUtil
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.CartView

class CartFragment : BaseFragment(), CartView, CartListener, InputNumDialog.InputCompleteListener {

    /**
     * Assigned in initView, so initView must run before initData or any presenter callback reads
     * it.
     */
    lateinit var binding: FragmentCartBinding
    /**
     * The item whose quantity is being edited: onNumClick sets it and onInputNumCallback reads it
     * through !!, so a quantity callback with no item chosen first throws.
     */
    var cartInfo: MemberCartInfo? = null
    /**
     * Shared by reference with cartAdapter, so every refresh clears and refills this same list
     * rather than replacing it.
     */
    val carts = arrayListOf<MemberCartInfo>()
    val items: ArrayList<GoodsInfo> by lazy {
        arrayListOf<GoodsInfo>()
    }
    val cartAdapter by lazy {
        CartAdapter(context!!, carts, false)
    }
    val adapter: HomeAdapter by lazy {
        HomeAdapter(context!!, items, null)
    }
    /**
     * Same pattern as carts, but shown by a second CartAdapter built with its flag set to true.
     */
    val invalid = arrayListOf<MemberCartInfo>()
    val invalidAdapter by lazy {
        CartAdapter(context!!, invalid, true)
    }
    /**
     * A single decoration instance is added to both the carts and invalid RecyclerViews.
     */
    val itemDecoration: MarginDecoration4Cart by lazy {
        MarginDecoration4Cart(context!!)
    }
    val recItemDecoration: MarginDecoration4Home by lazy {
        MarginDecoration4Home(context!!)
    }
    /**
     * Passes this fragment as the listener, so confirmed input comes back through
     * onInputNumCallback.
     */
    val numDialog: InputNumDialog by lazy {
        InputNumDialog(context!!, this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCartBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        binding.carts.layoutManager = LinearLayoutManager(context!!)
        binding.carts.addItemDecoration(itemDecoration)
        binding.invalid.layoutManager = LinearLayoutManager(context!!)
        binding.invalid.addItemDecoration(itemDecoration)
        val manager = GridLayoutManager(context!!, 2)
        binding.res.addItemDecoration(recItemDecoration)
        binding.res.setHasFixedSize(true)
        binding.res.layoutManager = manager
        binding.carts.adapter = cartAdapter
        binding.invalid.adapter = invalidAdapter
        binding.res.adapter = adapter
        // First load; the result arrives later through callback.
        presenter.findMemberCartList()
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            presenter.findMemberCartList()
        }
        binding.btnClear.setOnClickListener {
            AlertDialog.Builder(context!!).setTitle("系统提示").setMessage("确认清空购物车？")
                    .setPositiveButton("确认", { _, _ ->
                        presenter.clear()
                    }).setNegativeButton("取消", null).create().show()
        }
        binding.btnCheck.setOnClickListener {
            // The tag holds the select-all state that cal writes: 1 when every active item is
            // selected, 0 otherwise. The cast needs cal to have run first.
            val checked = binding.cartCheck.tag as Int
            if (checked == 1) {
                // Everything is selected, so this clears the selection. The local flags become 0
                // only after the presenter reports success, and then cal refreshes the totals and
                // icon.
                presenter.updateSelected(-1, {
                    carts.forEach {
                        it.selected = 0
                    }
                    cal()
                })
            } else {
                presenter.updateSelected(1, {
                    carts.forEach {
                        it.selected = 1
                    }
                    cal()
                })
            }
        }
        binding.btnCleanInvalid.setOnClickListener {
            AlertDialog.Builder(context!!).setTitle("系统提示").setMessage("确认清空失效宝贝？")
                    .setPositiveButton("确认", { _, _ ->
                        presenter.deleteInvalid()
                    }).setNegativeButton("取消", null).create().show()
        }
        binding.btnBuy.setOnClickListener {
            // Checkout opens only when at least one active item is selected.
            val check = carts.any {
                it.selected == 1
            }
            if (check) {
                CreateOrderUI.navToCreateOrderUI(context!!)
            } else {
                NwApplication.showToast("暂无商品")
            }
        }
        // Assigned here, which is why onDestroyView checks isInitialized before unregistering.
        refreshObs = RxBus.get().register("HOME.CART", Boolean::class.java)
        refreshObs.subscribe {
            presenter.findMemberCartList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the "HOME.CART" registration that initData made for this view, and the
        // key must match the one used there.
        if (this::refreshObs.isInitialized) RxBus.get().unregister("HOME.CART", refreshObs)
    }

    override fun callback(cart: CartList) {
        // Stops the spinner whether the load came from pull-to-refresh or not.
        binding.refreshLayout.isRefreshing = false
        carts.clear()
        carts.addAll(cart.carts)
        // Each item gets this fragment as its listener, so adapter clicks and edits reach the
        // CartListener methods below.
        carts.forEach {
            it.cartListener = this
        }
        // An empty cart hides the list, the toolbar and the sales tips, and shows the empty image
        // and text instead.
        if (carts.size == 0) {
            binding.carsNum.visibility = View.GONE
            binding.carts.visibility = View.GONE
            binding.ivEmpty.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tools.visibility = View.GONE
            binding.saleTips.visibility = View.GONE
        } else {
            binding.carsNum.visibility = View.VISIBLE
            binding.ivEmpty.visibility = View.GONE
            binding.tvEmpty.visibility = View.GONE
            binding.carts.visibility = View.VISIBLE
            binding.tools.visibility = View.VISIBLE
            binding.saleTips.visibility = View.VISIBLE
        }
        // When no invalid items come back, the invalid list is emptied and the section is hidden.
        if (cart.invalid.size == 0) {
            invalid.clear()
            binding.llInvalid.visibility = View.GONE
        } else {
            binding.llInvalid.visibility = View.VISIBLE
            // The label counts invalid items, for example "失效宝贝3件" for three.
            binding.lblInvalid.text = String.format("失效宝贝%1\$d件", cart.invalid.size)
            invalid.clear()
            invalid.addAll(cart.invalid)
            invalidAdapter.notifyDataSetChanged()
        }

        if (cart.goodsInfos.size == 0) {
            binding.llRec.visibility = View.GONE
        } else {
            binding.llRec.visibility = View.VISIBLE
            items.clear()
            items.addAll(cart.goodsInfos)
            // Recommended goods are marked showCart = false before the home-style adapter shows
            // them.
            items.forEach {
                it.showCart = false
            }
            adapter.notifyDataSetChanged()
        }
        // cal also notifies cartAdapter, so the active list needs no separate refresh here.
        cal()
    }

    /**
     * Adds price × total, retail × total, sales × total and weight × total over the selected items
     * only. For example, two selected items with ap 12.50 × 2 and 3.00 × 1 give a price of 28.00.
     * The counter holds the number of selected lines, not the units.
     */
    fun cal() {
        var price = BigDecimal.ZERO
        var mPrice = BigDecimal.ZERO
        var sprice = BigDecimal.ZERO
        var weight = BigDecimal.ZERO
        var counter = 0
        for (cart in carts) {
            if (cart.selected == 1) {
                counter += 1
                price = price.add(cart.ap().multiply(BigDecimal(cart.total)))
                mPrice = mPrice.add(cart.mp().multiply(BigDecimal(cart.total)))
                sprice = sprice.add(cart.sp().multiply(BigDecimal(cart.total)))
                weight = weight.add(cart.weight.multiply(BigDecimal(cart.total)))
            }
        }
        // An empty cart gives 0 == 0, so the select-all icon shows as checked.
        if (counter == carts.size) {
            binding.cartCheck.setImageResource(R.drawable.ic_car_checked)
            binding.cartCheck.tag = 1
        } else {
            binding.cartCheck.setImageResource(R.drawable.ic_car_check)
            binding.cartCheck.tag = 0
        }
        // The posted count is the active plus invalid line count, whether or not the lines are
        // selected.
        RxBus.get().post("CART.NUM.STATE", carts.size + invalid.size)
        binding.lblCarsNum.text = String.format("共%1\$d件商品", counter)
        binding.lblPrice.text = HtmlUtil.fromHtml(String.format("合计: <font color=#FF1F44>￥%1\$s</font>", price.toString()))
        binding.lblMprice.text = HtmlUtil.fromHtml(String.format("零售价: <font color=#FF1F44>￥%1\$s</font>", mPrice.toString()))
        // Total weight is shown in grams below 1000 g, otherwise in kilograms
        if (weight < BigDecimal(1000)) {
            // Grams are rounded up to a whole number, so 523.2 shows as 524g.
            binding.saleTips.text = String.format("可计入销量：￥%1\$s，合计重量：%2\$sg", sprice.toString(), weight.setScale(0, RoundingMode.UP).toString())
        } else {
            // The division by 1000 is exact; the result is then rounded up to two places, so
            // 1530.4 g becomes 1.5304 and shows as 1.54kg.
            binding.saleTips.text = String.format("可计入销量：￥%1\$s，合计重量：%2\$skg", sprice.toString(), weight.divide(BigDecimal(1000)).setScale(2, RoundingMode.UP).toString())
        }
        cartAdapter.notifyDataSetChanged()
    }

    override fun itemClick(cartInfo: MemberCartInfo) {
        // Opens the goods detail page for this item, passing its goodsid as a string.
        GoodsDetailUI.navToThisUI(context!!, cartInfo.goodsid.toString())
    }

    override fun itemLongClick(id: Int) {
        AlertDialog.Builder(context!!).setTitle("系统提示").setMessage("确认将商品移出购物车？")
                .setPositiveButton("确认", { _, _ ->
                    presenter.delete(id, {
                        presenter.findMemberCartList()
                    })
                }).setNegativeButton("取消", null).create().show()
    }

    override fun deleteInvalidSuccess() {
        // Clears the invalid items locally, with no refetch.
        invalid.clear()
        invalidAdapter.notifyDataSetChanged()
        binding.llInvalid.visibility = View.GONE
    }

    /**
     * Clears only the active list; the invalid and recommended sections keep their current
     * contents.
     */
    override fun clearSuccess() {
        carts.clear()
        cartAdapter.notifyDataSetChanged()
        binding.carsNum.visibility = View.GONE
        binding.carts.visibility = View.GONE
        binding.ivEmpty.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.VISIBLE
        binding.tools.visibility = View.GONE
        binding.saleTips.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        RxBus.get().post("CART.NUM.STATE", 0)
    }

    override fun onNumClick(textView: TextView, cartInfo: MemberCartInfo) {
        this.cartInfo = cartInfo
        // The dialog opens with the item's current quantity.
        numDialog.show(cartInfo.total)
    }

    override fun onInputNumCallback(num: String) {
        // num must parse as an Int, because toInt throws otherwise. The local quantity changes
        // only inside the success callback.
        presenter.updateTotal(cartInfo!!.id, num.toInt(), {
            cartInfo!!.total = num.toInt()
            cal()
            cartAdapter.notifyDataSetChanged()
        })
    }

    /**
     * The adapter's success lambda runs first to update its item, then cal recomputes the totals
     * from the updated state.
     */
    override fun updateSelected(id: Int, selected: Int, success: () -> Int) {
        presenter.updateSelected(id, selected, {
            success()
            cal()
            cartAdapter.notifyDataSetChanged()
        })
    }

    override fun updateTotal(id: Int, total: Int, success: () -> Int) {
        presenter.updateTotal(id, total, {
            success()
            cal()
            cartAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Created lazily on first use, which is the findMemberCartList call in initData.
     */
    internal val presenter: CartPresenter by lazy {
        CartPresenterImpl(this)
    }

    /**
     * The "HOME.CART" subscription; each emission triggers a full cart reload.
     */
    lateinit var refreshObs: Observable<Boolean>

}
