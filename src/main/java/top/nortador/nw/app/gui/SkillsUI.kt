/*
 * Shows seckill time slots as tabs, one SeckillFragment per slot, and opens on the slot nearest
 * the current hour. onCreate styles the title bar and asks the presenter for the slots. The
 * presenter answers through onCallback, which builds the fragments into the shared fragments list
 * and only then wires up the adapter, ViewPager and TabLayout.
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue

import gmail.refinewang.adapter.FragmentTabAdapter

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.ui_skills.*

import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.BaseFragment
import top.nortador.nw.app.fragment.SeckillFragment
import top.nortador.nw.app.model.SeckillTime
import top.nortador.nw.app.presenter.SkillTimePresenter
import top.nortador.nw.app.presenter.impl.SkillTimePresenterImpl
import top.nortador.nw.app.view.SkillTimeView

class SkillsUI : BaseUI(), SkillTimeView {
    /**
     * Created on first use in onCreate and given this activity as its view, so results come back
     * to onCallback.
     */
    private val presenter: SkillTimePresenter by lazy {
        SkillTimePresenterImpl(this@SkillsUI)
    }
    override val colorPrimary: Int
        get() {
            // Resolves the theme's colorPrimary attribute, following references, so data holds the
            // colour value itself.
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            return typedValue.data
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_skills)
        title_template.setRootViewBackgroundResource(R.color.colorPrimary)
        title_template.setTitleColor(Color.WHITE)
        title_template.setBackImg(R.mipmap.ic_title_back_w)
        presenter.findSkillTimes()
    }

    override fun onCallback(data: List<SeckillTime>) {
        // Preselect the time slot closest to the current hour
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // A value of -1 marks that no slot has been compared yet. Ties keep the earlier slot,
        // because only a strictly smaller difference wins. For example, at 14:00 with times "10",
        // "13" and "16" the differences are 4, 1 and 2, so index 1 is chosen.
        var diff = -1
        var index = -1
        for (i in data.indices) {
            val st = data[i]
            val hourStr = st.time
            // time must parse as an integer hour, because toInt throws otherwise.
            val hourDiff = Math.abs(currentHour - (hourStr.toInt()))
            if (diff == -1 || hourDiff < diff) {
                index = i
                diff = hourDiff
            }
            buildFragment(st)
        }

        val adapter = FragmentTabAdapter(supportFragmentManager, fragments)
        // Keeps every page alive, so switching tabs does not recreate fragments.
        viewpager.offscreenPageLimit = fragments.size
        viewpager.adapter = adapter
        tabLayout.setupWithViewPager(viewpager)
        // An empty list leaves index at -1, so no page is preselected.
        if (index > -1) {
            viewpager.currentItem = index
        }
    }

    /**
     * Filled by buildFragment and read by the adapter, in the same order as the slots in data.
     */
    val fragments = ArrayList<BaseFragment>()

    fun buildFragment(st: SeckillTime) {
        val f = SeckillFragment()
        var args = Bundle()
        // Each fragment receives its slot through its arguments under the "st" key.
        args.putSerializable("st", st)
        f.arguments = args
        fragments.add(f)
    }

    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, SkillsUI::class.java))
        }
    }
}
