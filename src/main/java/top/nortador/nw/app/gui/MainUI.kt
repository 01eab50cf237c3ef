/*
 * Runs the main screen: six fragments sit in a pager that follows a radio group, and one tab is
 * gated on login and identity verification. Login state arrives over RxBus as LOGIN.STATE. A true
 * event fetches user info, binds the push account and tag, and refreshes counts. A false event
 * unbinds push and zeroes the cart badge. Cart counts arrive as CART.NUM.STATE and set a badge.
 * onCreate makes the three bus subscriptions and onDestroy releases them, while the static
 * loginSuccess and loginFail post to that bus and set isNVip.
 */
package top.nortador.nw.app.gui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.orhanobut.hawk.Hawk
import com.tencent.bugly.beta.Beta

import gmail.refinewang.view.NoScrollViewPager

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import top.nortador.nw.app.NwApplication
import top.nortador.nw.app.R
import top.nortador.nw.app.dlg.HomeAdDialog
import top.nortador.nw.app.fragment.CartFragment
import top.nortador.nw.app.fragment.CategoryFragment
import top.nortador.nw.app.fragment.FindFragment
import top.nortador.nw.app.fragment.HomeFragment
import top.nortador.nw.app.fragment.MyFragment
import top.nortador.nw.app.fragment.MySaleFragment
import top.nortador.nw.app.model.Account
import top.nortador.nw.app.presenter.ad.AdSinglePresenter
import top.nortador.nw.app.presenter.ad.AdSinglePresenterImpl
import top.nortador.nw.app.presenter.impl.MyInfoPresenterImpl
import top.nortador.nw.app.util.RxBus

/**
 * Hosts six tabs in a non-swiping pager driven by the radio group, and receives push bind
 * results through CommonCallback.
 */
class MainUI : BaseUI(), RadioGroup.OnCheckedChangeListener, CommonCallback {
    /**
     * Keys 0 to 5 are filled, so the pager shows six pages.
     */
    val fragments = SparseArray<Fragment>(6)
    /**
     * Filled by init from the first six children of main_rg, so the layout must have at least six
     * RadioButton children there or the cast fails.
     */
    val rbs: Array<RadioButton?> by lazy {
        arrayOfNulls<RadioButton>(6)
    }
    val adPresenter: AdSinglePresenter by lazy { AdSinglePresenterImpl(this) }
    /**
     * Each lazy bus field registers on first access; onCreate touches all three, so onDestroy
     * unregisters the same objects it subscribed to.
     */
    val loginState by lazy { RxBus.get().register("LOGIN.STATE", Boolean::class.java) }
    val cartNumState by lazy { RxBus.get().register("CART.NUM.STATE", Integer.TYPE) }
    private val myInfoPresenter by lazy { MyInfoPresenterImpl(this) }
    val finishState by lazy { RxBus.get().register("FINSH.STATE", Boolean::class.java) }
    /**
     * Lazy because findViewById needs the layout; it is first read inside bus callbacks, after
     * setContentView has run.
     */
    val cartNum: Badge by lazy { QBadgeView(this).bindTarget(findViewById(R.id.cart_num)) }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override val colorPrimary: Int get() {
        return ContextCompat.getColor(this, R.color.colorPrimary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_main)
        init()
        // Login binds the push account, and logout or login failure unbinds it and clears the cart badge.
        loginState.subscribe {
            if (it) {
                loadInfo()
            } else {
                PushServiceFactory.getCloudPushService().unbindAccount(this@MainUI)
                cartNum.badgeNumber = 0
            }
        }
        finishState.subscribe {
        }
        cartNumState.subscribe { cartNum.badgeNumber = it }
        // A stored account counts as logged in; the LOGIN.STATE subscriber is already in place, so
        // this post leads to loadInfo.
        if (Hawk.get<Account>("U.Info") != null) {
            loginSuccess()
        }
        Beta.checkUpgrade(false, true)
        // On success the returned ad is shown in a HomeAdDialog; failure is silently ignored.
        adPresenter.initByType("2", { HomeAdDialog(this@MainUI, it).show() }, {

        })
    }

    /**
     * Push bind and unbind results land here and are not acted on.
     */
    override fun onSuccess(s: String?) {
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
    }
    /**
     * Index of the page last shown; onCheckedChanged falls back to it when the gated tab is
     * refused.
     */
    var currentTab = 0
    fun loadCartNum(){
        if (Hawk.get<Account>("U.Info") != null) {
            myInfoPresenter.findCartNum({ })
        }
    }
    fun loadInfo() {
        if (Hawk.get<Account>("U.Info") != null) {
            // Runs only while an account is stored; the success callback gets the fresh user
            // record.
            myInfoPresenter.findInfo({
                val pushService = PushServiceFactory.getCloudPushService()
                pushService.bindAccount(it.id.toString(), this)
                // Agents (isagent 1) get the tag VIP1 and everyone else VIP0, keyed by the same id
                // as the account binding.
                pushService.bindTag(3, arrayOf(if (it.isagent == 1) "VIP1" else "VIP0"), it.id.toString(), this)
                loadCartNum()
                myInfoPresenter.findFindNum({ })

            }, {
                NwApplication.showToast("登录已失效")
                // Posting false reaches this activity's own subscriber, which unbinds push and
                // clears the badge.
                loginFail()
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The tab extra is a child position in main_rg; checking it goes through onCheckedChanged,
        // so the r4 gate still applies.
        if (null != intent && intent.hasExtra("tab")) {
            val tab = intent.getIntExtra("tab", 0)
            findViewById<RadioGroup>(R.id.main_rg).check(findViewById<RadioGroup>(R.id.main_rg).getChildAt(tab).id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("FINSH.STATE",finishState)
        RxBus.get().unregister("LOGIN.STATE", loginState)
        RxBus.get().unregister("CART.NUM.STATE", cartNumState)
    }

    fun init() {
        fragments.append(0, HomeFragment())
        fragments.append(1, CategoryFragment())
        fragments.append(2, FindFragment())
        fragments.append(3, CartFragment())
        fragments.append(4, MySaleFragment())
        fragments.append(5, MyFragment())
        for (i in 0..5) {
            rbs[i] = findViewById<RadioGroup>(R.id.main_rg).getChildAt(i) as RadioButton
        }
        findViewById<RadioGroup>(R.id.main_rg).setOnCheckedChangeListener(this)
        // Keeps all six pages alive so switching tabs never recreates a fragment.
        findViewById<NoScrollViewPager>(R.id.vpager).setOffscreenPageLimit(fragments.size())
        // Pages are served straight from the fragments map, so page n is the fragment stored under
        // key n.
        findViewById<NoScrollViewPager>(R.id.vpager).setAdapter(object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getCount(): Int {
                return fragments.size()
            }
        })
        findViewById<NoScrollViewPager>(R.id.vpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the checked radio button in step with the page the pager lands on.
            override fun onPageSelected(position: Int) {
                checkTab(position)
            }

        })
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.r4) {
            // This tab needs a logged-in account with a verified ID card
            val account=Hawk.get<Account>("U.Info")
            if(account==null){
                // Re-checks the previous tab's button before leaving for the login screen, so r4
                // does not stay selected.
                checkTab(currentTab)
                LoginUI.navToLoginOnly(this)
                return
            }
            if(account.isidcardcert==0){
                NwApplication.showToast("访问该内容需要实名认证", Toast.LENGTH_LONG, 0, Gravity.CENTER)
            } else {
                currentTab = 4
                findViewById<NoScrollViewPager>(R.id.vpager).setCurrentItem(4, false)
            }
        } else {
            // Every other tab opens at once: its page index is the button's place in main_rg.
            currentTab = group.indexOfChild(group.findViewById(checkedId))
            findViewById<NoScrollViewPager>(R.id.vpager).setCurrentItem(currentTab, false)
        }
        // If r4 was refused, currentTab is unchanged and the previous tab's button is checked again.
        checkTab(currentTab)
    }

    internal fun checkTab(checkedIndex: Int) {
        // Only indexes 0 to 5 are filled, so any other index throws.
        rbs[checkedIndex]!!.isChecked = true
    }

    companion object {
        /**
         * Shared by every instance: loginSuccess sets it and loginFail clears it.
         */
        var isNVip = false;

        fun loginFail() {
            isNVip = false
            RxBus.get().post("LOGIN.STATE", false)
        }

        fun loginSuccess() {
            isNVip = true
            RxBus.get().post("LOGIN.STATE", true)
        }
    }
}
