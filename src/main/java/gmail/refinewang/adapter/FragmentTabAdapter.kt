/*
 * Backs a view pager with a list of BaseFragment pages, each titled by its fragment's title. A
 * null list is stored as empty, so the count is 0. Replacing the list first removes every old
 * fragment from the manager in one committed transaction, then stores the new list and notifies
 * the pager.
 */
package gmail.refinewang.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import top.nortador.nw.app.fragment.BaseFragment

open class FragmentTabAdapter(val fm: FragmentManager, fragmentsList: List<BaseFragment>?) : FragmentPagerAdapter(fm) {

    private var fragmentsList: List<BaseFragment>? = null

    init {
        this.fragmentsList = fragmentsList
        if (this.fragmentsList == null) {
            this.fragmentsList = listOf()
        }
    }

    fun notifyDataSetChanged(fragmentsList: List<BaseFragment>?) {
        if (this.fragmentsList == null) {
            notifyDataSetChanged()
            return
        }
        // The old fragments are removed so the pager cannot show them again;
        // executePendingTransactions runs the removal now rather than later, before the list is
        // swapped.
        val transaction = fm.beginTransaction()
        for (fragment in this.fragmentsList!!) {
            transaction.remove(fragment)
        }
        transaction.commit()
        fm.executePendingTransactions()
        // A null replacement becomes an empty list, so getPageTitle, getItem and getCount can use
        // !! without failing on null.
        this.fragmentsList = fragmentsList ?: listOf()
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentsList!![position].title
    }

    override fun getItem(location: Int): BaseFragment {
        return fragmentsList!![location]
    }

    override fun getCount(): Int {
        return fragmentsList!!.size
    }
}
