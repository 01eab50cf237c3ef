package top.nortador.nw.app.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.orhanobut.hawk.Hawk

import gmail.refinewang.adapter.FragmentTabAdapter

import q.rorbin.badgeview.QBadgeView

import top.nortador.nw.app.databinding.FragmentFindBinding
import top.nortador.nw.app.fragment.find.Find1Fragment
import top.nortador.nw.app.fragment.find.Find2Fragment
import top.nortador.nw.app.gui.my.FindSearchUI
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.util.Utils

/**
 * Swipes and button taps restyle the tabs through check(), so the highlighted tab always follows
 * the page shown.
 */
class FindFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    lateinit var binding: FragmentFindBinding
    val fragments: ArrayList<BaseFragment> = ArrayList<BaseFragment>()
    private val myInfoPresenter by lazy { MyInfoPresenterImpl(this) }
    private val badges by lazy { arrayOf(QBadgeView(context!!).bindTarget(binding.btnFind1), QBadgeView(context!!).bindTarget(binding.btnFind2)) }
    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
                          savedInstanceState: Bundle?): View {
        binding = FragmentFindBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        loadNum()
        // A recreated view starts from its two pages again.
        fragments.clear()
        fragments.add(Find1Fragment())
        fragments.add(Find2Fragment())
        // A limit of 2 with only two pages means neither page fragment is destroyed when switching
        // between them.
        binding.viewpager.offscreenPageLimit = 2
        // Converts 6dp to pixels for the gap between pages.
        binding.viewpager.pageMargin = Utils.dip2px(context, 6f)
        binding.viewpager.adapter =
                FragmentTabAdapter(childFragmentManager, fragments)
        binding.viewpager.addOnPageChangeListener(this)
        // Setting currentItem to a different page fires onPageSelected, which calls check() again;
        // repeating it is harmless because it only sets fixed styles.
        binding.btnFind1.setOnClickListener {
            check(0)
            binding.viewpager.currentItem = 0
        }
        binding.btnFind2.setOnClickListener {
            check(1)
            binding.viewpager.currentItem = 1
        }
        binding.search.setOnClickListener {
            FindSearchUI.navToThis(context!!)
        }
    }

    /**
     * Index must be 0 or 1; tab styling follows through onPageSelected.
     */
    fun change(index: Int) {
        binding.viewpager.currentItem = index
    }

    /**
     * Returns the view so the caller can attach its own click handling.
     */
    fun showBack(): View {
        binding.imgBack.visibility = View.VISIBLE
        return binding.imgBack
    }

    private fun loadNum() {
        // The counts (FindStatistics un1, un2) need a session, so a guest sees no badges.
        if (Hawk.get<Account>("U.Info") != null) myInfoPresenter.findFindNum {
            badges[0].setBadgeNumber(it.un1)
            badges[1].setBadgeNumber(it.un2)
        }
    }


    /**
     * Any index other than 0 styles the second tab as selected.
     */
    fun check(index: Int) {
        loadNum()
        if (index == 0) {
            binding.btnFind1.textSize = 24f
            binding.btnFind1.setTextColor(Color.WHITE)
            binding.btnFind2.textSize = 18f
            binding.btnFind2.setTextColor(-0x4c000001)
        } else {
            binding.btnFind1.textSize = 18f
            binding.btnFind1.setTextColor(-0x4c000001)
            binding.btnFind2.textSize = 24f
            binding.btnFind2.setTextColor(Color.WHITE)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        check(position)
    }
}
