/*
 * Shows the user's orders as five swipeable tabs over one view pager: the first tab has no status
 * filter, and the other four are filtered by status 0 to 3. Each tab is an OrderFragment whose
 * arguments carry the exchange flag from the launching intent, and the same flag is passed to the
 * search screen. An optional "status" extra picks the tab that opens first.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import gmail.refinewang.adapter.FragmentTabAdapter

import kotlinx.android.synthetic.main.ui_my_orders.*

import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.fragment.OrderFragment
import top.nortador.nw.app.gui.BaseUI

class MyOrdersUI : BaseUI() {
    /**
     * Filled in onCreate. Index 0 is the unfiltered page and indices 1 to 4 hold statuses 0 to 3,
     * so the tab index is always the status plus one.
     */
    val fragments: ArrayList<BaseFragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_orders)
        // Defaults to false when the launcher sent no flag, as the status-only navToThisUI
        // overload does.
        val isexchange = intent.getBooleanExtra("isexchange", false)
        title_template.setMoreImgAction(object: View.OnClickListener {
            override fun onClick(v: View?) {
                OrderSearchUI.navToThis(this@MyOrdersUI, isexchange)
            }

        })
        // first page shows all orders, followed by one page per status
        buildFragment(isexchange)
        buildFragment(0, isexchange)
        buildFragment(1, isexchange)
        buildFragment(2, isexchange)
        buildFragment(3, isexchange)
        val viewpagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments)
        // Setting the limit to the page count keeps all five fragments alive, so they are not
        // rebuilt when the user swipes.
        viewpager.setOffscreenPageLimit(fragments.size)
        viewpager.setAdapter(viewpagerAdapter)
        tabLayout.setupWithViewPager(viewpager)
        if (intent.hasExtra("status")){
            // Adds 1 to skip the unfiltered page. For example, status 2 selects index 3.
            viewpager.setCurrentItem(intent.getIntExtra("status", 0) + 1)
        }
    }

    fun buildFragment(status: Int, isexchange: Boolean) {
        val fragment = OrderFragment()
        val args = Bundle()
        args.putInt("status", status)
        args.putBoolean("isexchange", isexchange)
        fragment.arguments = args
        fragments.add(fragment)
    }

    /**
     * The arguments get no "status" key, which separates this page from the filtered ones.
     */
    fun buildFragment(isexchange: Boolean) {
        val fragment = OrderFragment()
        val args = Bundle()
        args.putBoolean("isexchange", isexchange)
        fragment.arguments = args
        fragments.add(fragment)
    }

    companion object {

        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyOrdersUI::class.java))
        }

        fun navToThisUI(context: Context, isexchange: Boolean) {
            context.startActivity(Intent(context, MyOrdersUI::class.java).putExtra("isexchange", isexchange))
        }

        fun navToThisUI(context: Context, status: Int) {
            context.startActivity(Intent(context, MyOrdersUI::class.java).putExtra("status", status))
        }
    }
}
