/*
 * Shows a Q&A help screen: the presenter loads the categories and calls back with them. Each
 * category becomes a radio button, and the checked category's question and answer pairs are
 * rendered as HTML into one text view. The first category is shown at once, and the check listener
 * swaps the text afterward.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import kotlinx.android.synthetic.main.ui_qas.*

import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.QaCategory
import top.nortador.nw.app.presenter.QaPresenter
import top.nortador.nw.app.presenter.impl.QaPresenterImpl
import top.nortador.nw.app.util.HtmlUtil
import top.nortador.nw.app.util.Utils
import top.nortador.nw.app.view.QaView

class QasUI : BaseUI(), QaView {

    /**
     * The activity is passed as the QaView, so the loaded data returns through callback.
     */
    private val qaPresenter: QaPresenter by lazy { QaPresenterImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_qas)
        qaPresenter.loadData()
    }


    override fun callback(qas: List<QaCategory>) {

        // Clearing first keeps a repeated callback from stacking duplicate buttons or keeping
        // stale text.
        qa_rg.removeAllViews()
        tx_qas.text = ""

        // Each button is followed by a spacer 6dp wide and 1dp high.
        val lp = LinearLayout.LayoutParams(Utils.dip2px(this, 6f), Utils.dip2px(this, 1f))

        // radio button ids are offset from a fixed base so the checked id maps back to the category index
        for ((index, qaCategory) in qas.withIndex()) {
            val radioBtn = layoutInflater.inflate(R.layout.item_qa_radio, null) as RadioButton
            radioBtn.text = qaCategory.name
            // For example, index 2 gets the base plus 2, and the listener subtracts the base to
            // recover 2.
            radioBtn.id = index + 0x7f0800c2
            if (index == 0) {
                // The first button is checked before any listener exists, so its text is built by
                // hand below.
                radioBtn.isChecked = true
            }

            val spacer = View(this)
            qa_rg.addView(radioBtn)
            qa_rg.addView(spacer, lp)

        }

        val content = StringBuilder()
        // An empty list adds no buttons and leaves the text empty.
        if (qas.isNotEmpty())
            if (qas[0].qas.isNotEmpty()) {
                for (qa in qas[0].qas) {
                    // Each pair is written as a bold "Q：" title line followed by an "A：" answer
                    // line, both in dark gray.
                    content.append("<br/><b><font color=#444444>").append("Q：").append(qa.title).append("</font></b><br/><br/>")
                            .append("<font color=#444444>").append("A：").append(qa.content).append("</font><br/>")
                }
            }
        tx_qas.text = HtmlUtil.fromHtml(content.toString())


        // The listener is set after the buttons are added, so the initial check does not fire it.
        qa_rg.setOnCheckedChangeListener { _, checkedId ->

            val contents = StringBuilder()
            // The id maps back to the same list that was captured when this callback ran.
            val qaCategory = qas[checkedId - 0x7f0800c2]
            if (qaCategory.qas.isNotEmpty()) {
                for (qa in qaCategory.qas) {
                    contents.append("<br/><b><font color=#444444>").append("Q：").append(qa.title).append("</font></b><br/><br/>")
                            .append("<font color=#444444>").append("A：").append(qa.content).append("</font><br/>")
                }
            }
            tx_qas.text = HtmlUtil.fromHtml(contents.toString())

        }
    }

    companion object {
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, QasUI::class.java))
        }
    }
}
