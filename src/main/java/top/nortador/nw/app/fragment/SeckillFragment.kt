/*
 * Shows the goods of one flash-sale hour slot in a pull-to-refresh list. The slot arrives as a
 * serialized SeckillTime argument under "st". initData connects the RecyclerView to the adapter,
 * asks the presenter for that slot's goods and sets a status label from the current hour.
 * onCallback replaces the shared items list and makes this fragment each item's listener, so a buy
 * click lands in onClickBuy.
 */
package top.nortador.nw.app.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.SeckillGoodsAdapter
import top.nortador.nw.app.databinding.FragmentSeckillBinding
import top.nortador.nw.app.gui.GoodsDetailUI
import top.nortador.nw.app.listenter.SeckillGoodsInfoListener
import top.nortador.nw.app.model.SeckillGoodsInfo
import top.nortador.nw.app.model.SeckillTime
import top.nortador.nw.app.presenter.SkillGoodsPresenter
import top.nortador.nw.app.presenter.impl.SkillGoodsPresenterImpl
import top.nortador.nw.app.view.SkillGoodsView

/**
 *
 * 秒杀商品
 */
class SeckillFragment : BaseFragment(),
        SkillGoodsView, SeckillGoodsInfoListener {

    /**
     * The adapter holds this same list, so onCallback changes it in place.
     */
    val items by lazy { ArrayList<SeckillGoodsInfo>() }
    lateinit var binding: FragmentSeckillBinding
    private val presenter: SkillGoodsPresenter by lazy {
        SkillGoodsPresenterImpl(this)
    }
    /**
     * Reads binding, so it must first be touched after initView has set it.
     */
    private val adapter: SeckillGoodsAdapter by lazy {
        SeckillGoodsAdapter(context!!, binding.recyclerView, items)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        binding = FragmentSeckillBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): CharSequence {
        val time = arguments!!.getSerializable("st") as SeckillTime
        // Pads one-digit hours, so "9" gives "09:00" and "14" gives "14:00".
        return StringBuilder().append(if (time.time.length == 1) "0" else "")
                .append(time.time)
                .append(":00").toString()
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.addItemDecoration(MarginDecoration4Order(context!!))
        binding.recyclerView.adapter = adapter
        val seckillTime = arguments!!.getSerializable("st") as SeckillTime
        adapter.seckillTime = seckillTime
        presenter.findSkillGoods(seckillTime)
        val calendar = Calendar.getInstance()
        // Whole hours only: for a "10" slot, 10:45 counts as in progress and 11:05 as ended; a
        // non-numeric time throws here.
        val startHour = seckillTime.time.toInt()
        val curHour = calendar.get(Calendar.HOUR_OF_DAY)
        when {
            startHour == curHour -> binding.seckillStatus.text = "秒杀进行中"
            startHour < curHour -> binding.seckillStatus.text = "已结束"
            else -> binding.seckillStatus.text = "未开始"
        }

        // A refresh reloads the goods but does not recompute the status label.
        binding.refreshLayout.setOnRefreshListener {
            presenter.findSkillGoods(seckillTime)
        }
    }

    override fun onCallback(data: List<SeckillGoodsInfo>) {
        binding.refreshLayout.isRefreshing = false
        for (info in data) {
            info.listener = this
        }
        // Replacing rather than appending keeps repeated refreshes from duplicating items.
        items.clear()
        items.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * 点击购买
     */
    override fun onClickBuy(goods: SeckillGoodsInfo) {
        GoodsDetailUI.navToThisUI(context!!, goods.id, true)
    }

}
