/*
 * Shows the user's invitations as two swipeable tabs, members and member applications, under a
 * title bar on the primary color. The title's more icon opens the invitation search. After the
 * pager is set up, a presenter call fetches the invitation totals asynchronously and fills the
 * header counters when they arrive.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import gmail.refinewang.adapter.FragmentTabAdapter
import gmail.refinewang.view.TemplateTitle

import java.util.ArrayList

import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.fragment.InvMemberApplyFragment
import top.nortador.nw.app.fragment.InvMemberFragment
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.util.HtmlUtil

class MyInvitationUI : BaseUI() {
    /**
     * The list order sets the tab order: members first, then applications.
     */
    val fragments = ArrayList<BaseFragment>()
    ////获取当前主色调
    override val colorPrimary: Int
        get() {
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            return typedValue.data
        }
    private val myInfoPresenter by lazy {
        MyInfoPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_my_invitation)
        findViewById<TemplateTitle>(R.id.title_template).setRootViewBackgroundResource(R.color.colorPrimary)
        findViewById<TemplateTitle>(R.id.title_template).setTitleColor(Color.WHITE)
        //修改返回按钮图标
        findViewById<TemplateTitle>(R.id.title_template).setBackImg(R.mipmap.ic_title_back_w)
        findViewById<TemplateTitle>(R.id.title_template).setMoreImgAction(View.OnClickListener { InvitationSearchUI.navToThis(this) })
        fragments.add(InvMemberFragment())
        fragments.add(InvMemberApplyFragment())
        val tab = findViewById<TabLayout>(R.id.tabLayout)
        tab.tabMode = TabLayout.MODE_FIXED
        val adapter = FragmentTabAdapter(supportFragmentManager, fragments)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // The tab titles come from the adapter, and selection stays in sync with swipes both ways.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        ////获取邀请统计
        myInfoPresenter.findInvNum {
            // The total is converted to Int before display, so any fraction is dropped.
            findViewById<TextView>(R.id.tv_num).text = it.nums.toInt().toString()
            // %1$d needs news to be an integer type; any other type makes String.format throw.
            findViewById<TextView>(R.id.newNum).text = HtmlUtil.fromHtml(String.format("本月新增<font color=#ffffff>%1\$d</font>人", it.news))
        }
    }

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, MyInvitationUI::class.java))
        }
    }
}
