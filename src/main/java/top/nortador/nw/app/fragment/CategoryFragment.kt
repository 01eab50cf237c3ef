/*
 * Drives a two-pane category screen: a left list of categories and a right list of the selected
 * category's goods. initData starts presenter.loadAll(), and onDataCallback replaces the category
 * list and selects the first entry; onItemClick then sets the header, the selection flags and the
 * goods list. Adding to the cart goes straight to cartPresenter for goods without options;
 * otherwise it loads specs and opens a dialog whose onSpecSelected callback adds the item. Events
 * posted under "LOGIN.STATE" redraw the goods rows until onDestroyView unregisters them.
 */
package top.nortador.nw.app.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nostra13.universalimageloader.core.ImageLoader

import gmail.refinewang.utils.ImageUrlUtil

import java.util.Collections

import rx.Observable

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.adapters.CategoryGoodsAdapter
import top.nortador.nw.app.adapters.CategoryLeftAdapter
import top.nortador.nw.app.adapters.MarginDecoration4CategoryGoods
import top.nortador.nw.app.databinding.FragmentCategoryBinding
import top.nortador.nw.app.dlg.GoodsSpecsSimpleDialog
import top.nortador.nw.app.gui.GoodsSearchUI
import top.nortador.nw.app.listenter.CategoryLeftListener
import top.nortador.nw.app.listenter.GoodsInfoListener
import top.nortador.nw.app.model.BaseResponse
import top.nortador.nw.app.model.GoodsCategory
import top.nortador.nw.app.model.GoodsInfo
import top.nortador.nw.app.model.GoodsSpecItem
import top.nortador.nw.app.model.MemberCart
import top.nortador.nw.app.presenter.AddCartPresenter
import top.nortador.nw.app.presenter.CategoryGoodsPresenter
import top.nortador.nw.app.presenter.GoodsSpecsPresenter
import top.nortador.nw.app.presenter.impl.AddCartPresenterImpl
import top.nortador.nw.app.presenter.impl.CategoryGoodsPresenterImpl
import top.nortador.nw.app.presenter.impl.GoodsSpecsPresenterImpl
import top.nortador.nw.app.util.RxBus
import top.nortador.nw.app.view.AddCartView
import top.nortador.nw.app.view.CategoryGoodsView

class CategoryFragment : BaseFragment(), CategoryLeftListener, CategoryGoodsView
        , AddCartView, GoodsInfoListener, GoodsSpecsSimpleDialog.SpecCallback {

    lateinit var binding: FragmentCategoryBinding
    // The adapters receive these same list objects, so they are refilled in place with
    // clear/addAll rather than reassigned.
    val categories: ArrayList<GoodsCategory> = ArrayList()
    val goodsList: ArrayList<GoodsInfo> = ArrayList()
    val items: ArrayList<GoodsInfo> = ArrayList()

    // Lazy, so it is first built when initData assigns it; binding must already be inflated and
    // context attached, or context!! throws.
    private val leftAdapter: CategoryLeftAdapter by lazy {
        CategoryLeftAdapter(context!!,
                binding.listView,
                categories,
                this@CategoryFragment)
    }
    private val goodsAdapter: CategoryGoodsAdapter by lazy {
        CategoryGoodsAdapter(context!!,
                binding.recyclerView,
                goodsList,
                this@CategoryFragment)
    }

    private val presenter: CategoryGoodsPresenter by lazy {
        CategoryGoodsPresenterImpl(this@CategoryFragment)
    }
    private val specsPresenter: GoodsSpecsPresenter by lazy {
        GoodsSpecsPresenterImpl(this@CategoryFragment)
    }
    private val cartPresenter: AddCartPresenter by lazy {
        AddCartPresenterImpl(this@CategoryFragment)
    }

    // Assigned only in initData, so onDestroyView checks isInitialized before unregistering.
    lateinit var loginState: Observable<Boolean>


    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {

        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Layout managers and adapters are attached before loadAll so that loaded data has views to
    // show in.
    override fun initData() {

        binding.tvSearch.setOnClickListener { GoodsSearchUI.navToThis(context!!) }
        binding.listView.layoutManager = LinearLayoutManager(context!!)

        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4CategoryGoods(context!!))

        binding.listView.adapter = leftAdapter
        binding.recyclerView.adapter = goodsAdapter

        presenter.loadAll()

        // Any value posted under this key, true or false, only triggers a full redraw of the goods
        // list.
        loginState = RxBus.get().register("LOGIN.STATE",
                Boolean::class.javaPrimitiveType)
        loginState.subscribe { goodsAdapter.notifyDataSetChanged() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same Observable that this view's initData registered is unregistered, if it ran.
        if (this::loginState.isInitialized) RxBus.get().unregister("LOGIN.STATE", loginState)
    }

    /* CategoryLeftListener ---------------------------------------------------------------------- */

    override fun onDataCallback(data: List<GoodsCategory>) {
        categories.clear()
        categories.addAll(data)

        // An empty result leaves the header, the selection and the goods list as they were.
        if (data.isNotEmpty()) {
            onItemClick(data[0])
        }
    }

    override fun onItemClick(category: GoodsCategory) {
        binding.lblTitle.text = category.name

        // A null or empty adbimg hides the banner. Otherwise the image load is posted so that it
        // runs after pImg has become visible and been laid out.
        if (!category.adbimg.isNullOrEmpty()) {
            binding.pImg.visibility = View.VISIBLE
            binding.pImg.post {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.url(category.adbimg),
                        binding.pImg, NwApplication.CATEGORY_DISPLAY_IMAGE_OPTIONS)
            }
        } else {
            binding.pImg.visibility = View.GONE
        }

        // All flags are cleared first, so exactly one category in the list stays selected.
        categories.forEach {
            it.isSelected = false
        }
        category.isSelected = true
        leftAdapter.notifyDataSetChanged()

        // A null goods list is replaced with an immutable empty list and stored on the category,
        // so addAll below and later clicks see a list.
        if (category.list == null) {
            category.list =
                    Collections.emptyList()
        }

        goodsList.clear()
        goodsList.addAll(category.list)

        goodsAdapter.notifyDataSetChanged()
    }

    /* GoodsInfoListener-------------------------------------------------------------------------- */

    override fun addCart(goods: GoodsInfo) {

        // A hasoption of 0 adds one unit with optionid 0 straight away; any other value fetches
        // the goods' specs and shows the dialog with the first spec item.
        if (0 == goods.hasoption) {
            val cart = MemberCart()
            cart.optionid = 0
            cart.goodsid = goods.id.toInt()
            cart.total = 1
            cartPresenter.add(cart)
        } else {
            specsPresenter.loadSpecs(goods.id)
            { GoodsSpecsSimpleDialog(context!!, goods,it[0], this@CategoryFragment).show() }
        }
    }

    /* SpecCallback------------------------------------------------------------------------------- */

    override fun onSpecSelected(goods: GoodsInfo, option: GoodsSpecItem, num: Int): Boolean {
        // The chosen option's id and the quantity from the dialog, e.g. option 7 and num 3, become
        // a cart entry with optionid 7 and total 3.
        val cart = MemberCart()
        cart.optionid = option.id
        cart.goodsid = goods.id.toInt()
        cart.total = num
        cartPresenter.add(cart)
        // Always reports the selection as handled.
        return true
    }

    /* AddCartView ------------------------------------------------------------------------------- */

    override fun addCartCallback(response: BaseResponse) {
    }

}
