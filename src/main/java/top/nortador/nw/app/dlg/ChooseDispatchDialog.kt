/*
 * Bottom-anchored dialog that lists dispatch options in a RecyclerView. Its adapter is given this
 * dialog's items list. setDispatchList fills that list from the caller's list or, when given null,
 * through the presenter's loadData callback. Every item gets the dialog's DispatchListener so it
 * can notify the caller.
 */
package top.nortador.nw.app.dlg

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.DispatchAdapter
import top.nortador.nw.app.listenter.DispatchListener
import top.nortador.nw.app.model.Dispatch
import top.nortador.nw.app.presenter.DispatchPresenter
import top.nortador.nw.app.presenter.impl.DispatchPresenterImpl
import top.nortador.nw.app.view.BaseView

class ChooseDispatchDialog(context: Context, val view: BaseView, val listener: DispatchListener) : Dialog(context, R.style.Theme_Dialog_GM) {

    val items = ArrayList<Dispatch>()
    /**
     * This is lazy so the RecyclerView lookup waits until onCreate has set the content view. The
     * adapter receives the same items list that setDispatchList refills.
     */
    val adapter: DispatchAdapter by lazy { DispatchAdapter(context, findViewById<RecyclerView>(R.id.recyclerView), items) }
    val presenter: DispatchPresenter by lazy { DispatchPresenterImpl(view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_choose_dispatch)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
    }

    /**
     * Items are cleared before adding, so repeated calls replace the rows rather than append them.
     * An empty list leaves no rows.
     */
    fun setDispatchList(dispatchList: List<Dispatch>?) {
        if (null==dispatchList) {
            // With null, the list comes from the presenter through this callback instead.
            presenter.loadData {
                this.items.clear()
                this.items.addAll(it)
                this.items.forEach { item -> item.listener = listener }
            }
        } else {
            this.items.clear()
            this.items.addAll(dispatchList)
            this.items.forEach { item -> item.listener = listener }
        }
    }

    /**
     * This has the same window setup as ChooseCouponDialog, applied after super.show(): bottom
     * gravity, full width, content height and no decor padding.
     */
    override fun show() {
        super.show()
        val win = window
        val layoutParams = win.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.decorView.setPadding(0, 0, 0, 0)
        win.attributes = layoutParams
    }
}
