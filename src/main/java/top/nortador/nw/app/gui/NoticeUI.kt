/*
 * Shows notices in a swipe-to-refresh list, with loading and read-marking handed to a presenter.
 * The adapter, presenter and "NOTICE.READ" stream are built lazily on first use, so onCreate must
 * set the layout first; read events go to the presenter, and finish unregisters the stream and
 * posts "NOTICE.NUM.STATE".
 */
package top.nortador.nw.app.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.MarginDecoration4Order
import top.nortador.nw.app.adapters.NoticeAdapter
import top.nortador.nw.app.presenter.NoticePresenter
import top.nortador.nw.app.presenter.impl.NoticePresenterImpl
import top.nortador.nw.app.util.RxBus
import rx.Observable

class NoticeUI: BaseUI() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_notice)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(MarginDecoration4Order(this))

        // The refresh layout is handed over before getData, so the presenter already has it when
        // loading starts.
        presenter.setRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
        presenter.getData()

        // Each Int posted on "NOTICE.READ" while registered is passed to presenter.read.
        noticeRead.subscribe { presenter.read(it)}
    }

    override fun finish() {
        RxBus.get().unregister("NOTICE.READ", noticeRead)
        super.finish()
        // Posted after super.finish(), sending true to "NOTICE.NUM.STATE" listeners.
        RxBus.get().post("NOTICE.NUM.STATE", true)
    }

    override fun onDestroy() {
        // Also released when the system destroys the screen without finish().
        RxBus.get().unregister("NOTICE.READ", noticeRead)
        super.onDestroy()
    }

    val adapter by lazy { NoticeAdapter(this) }

    val presenter: NoticePresenter by lazy {
        // Must first be touched after setContentView, because findViewById searches the inflated
        // layout.
        NoticePresenterImpl(layoutInflater, adapter, findViewById<RecyclerView>(R.id.recyclerView), this)
    }

    val noticeRead: Observable<Int> by lazy {
        RxBus.get().register("NOTICE.READ", Int::class.java)
    }

    companion object {
        fun navToThisUI(context: Context) {
            context.startActivity(Intent(context, NoticeUI::class.java))
        }
    }
}
