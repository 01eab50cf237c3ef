/*
 * Shows the user's coupons as three tabs, each a MyCouponsFragment told which status to list
 * through a "status" argument, with the tab strip bound to the pager.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import gmail.refinewang.adapter.FragmentTabAdapter
import java.util.ArrayList
import kotlinx.android.synthetic.main.ui_my_coupons.*
import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.fragment.MyCouponsFragment
import top.nortador.nw.app.gui.BaseUI

/**
 * 我的三种优惠券页面
 */
class MyCouponsUI : BaseUI() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_coupons)

        // Call order sets tab order: statuses 0, 1 and -1.
        buildFragment(0)
        buildFragment(1)
        buildFragment(-1)

        val adapter= FragmentTabAdapter(supportFragmentManager,fragments)
        // The limit exceeds the three pages, so no tab is destroyed when swiping.
        viewpager.offscreenPageLimit=6
        viewpager.adapter=adapter
        tabLayout.setupWithViewPager(viewpager)//类似于listview和适配器
    }
    /**
     * Filled in the constructor, so the list exists before onCreate adds to it.
     */
    val fragments=ArrayList<BaseFragment>()

    fun buildFragment(status:Int){
        val f=MyCouponsFragment()
        val bd=Bundle()
        bd.putInt("status",status)
        f.arguments=bd
        fragments.add(f)
    }


    companion object {
        /**
         * 导航：进入我的优惠券页
         */
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyCouponsUI::class.java))
        }


    }
}
