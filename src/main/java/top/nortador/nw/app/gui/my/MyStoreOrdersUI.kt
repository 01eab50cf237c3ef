/*
 * Hosts the store's orders in a view pager holding a single StoreOrderFragment. The title bar is
 * white on the theme's primary color, and its extra button opens the store order search. Whenever
 * this screen finishes, it posts a "STORE.ORDER.STATE" event on RxBus so that subscribers can
 * react.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import gmail.refinewang.adapter.FragmentTabAdapter

import kotlinx.android.synthetic.main.ui_store_orders.*

import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.fragment.StoreOrderFragment
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.util.RxBus

class MyStoreOrdersUI : BaseUI() {


    /**
     * Resolved from the theme on every read: the colorPrimary attribute is looked up with
     * references followed, and its raw data is returned as the color.
     */
    override val colorPrimary: Int get() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }

    val fragments: ArrayList<BaseFragment> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_store_orders)

        // White title text and a white back icon are paired with the primary-colored background.
        title_template.setRootViewBackgroundResource(R.color.colorPrimary)
        title_template.setTitleColor(Color.WHITE)
        title_template.setBackImg(R.mipmap.ic_title_back_w)
        title_template.setMoreImgAction(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StoreOrderSearchUI.navToThis(this@MyStoreOrdersUI)
            }
        })

        fragments.add(StoreOrderFragment())

        val viewpagerAdapter = FragmentTabAdapter(supportFragmentManager, fragments)
        // The limit equals the one-page count.
        viewpager.setOffscreenPageLimit(fragments.size)
        viewpager.setAdapter(viewpagerAdapter)

    }

    override fun finish() {
        // Posted before super.finish() on every finish call, so the event goes out while this
        // activity is still alive.
        RxBus.get().post("STORE.ORDER.STATE", true)
        super.finish()
    }


    companion object {

        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, MyStoreOrdersUI::class.java))
        }


    }
}
