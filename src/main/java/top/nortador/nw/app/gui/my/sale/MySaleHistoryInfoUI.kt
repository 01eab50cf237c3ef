/*
 * Shows the sales details for one past month. It reads a SaleHistory from the "data" extra as
 * JSON, fills the title and date from it, and asks the presenter for that month's statistics. The
 * presenter reports back through onSuccess, which writes personal sales, team sales and personal
 * bonus as HTML-styled text.
 */
package top.nortador.nw.app.gui.my.sale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.google.gson.Gson

import java.util.Locale

import top.nortador.nw.app.R
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.model.MemberSaleStatistics
import top.nortador.nw.app.model.SaleHistory
import top.nortador.nw.app.presenter.MySaleInfoPresenter
import top.nortador.nw.app.presenter.impl.MySaleInfoPresenterImpl
import top.nortador.nw.app.util.HtmlUtil
import top.nortador.nw.app.view.MySaleView

class MySaleHistoryInfoUI : BaseUI(), MySaleView {
    /**
     * Created lazily on first use in onCreate, with this activity passed in so the presenter can
     * call back onSuccess.
     */
    val presenter: MySaleInfoPresenter by lazy {
        MySaleInfoPresenterImpl(this)
    }

    companion object {
        /**
         * The data string must be a Gson-serialized SaleHistory, as MySaleHistoryUI.onClick sends
         * it, because onCreate parses it back with Gson.
         */
        fun navToThis(context: Context, data: String) {
            context.startActivity(Intent(context, MySaleHistoryInfoUI::class.java).putExtra("data", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_sale_history_info)
        val data = Gson().fromJson(intent.getStringExtra("data"), SaleHistory::class.java)
        findViewById<TextView>(R.id.info_title).text = String.format(Locale.CHINA, "%1\$s推广费", data.text)
        // The month is a yyyy-MM string, so replacing "-" with 年 and adding 月 turns yyyy-MM into
        // yyyy年MM月.
        findViewById<TextView>(R.id.info_date).text = "${data.month.replace("-", "年")}月"
        // The request runs only after the title and date are set, so those show while the
        // statistics load.
        presenter.getSaleInfo(data.month)
    }

    override fun onSuccess(data: MemberSaleStatistics, msg: String?) {
        // initNull is called on the result before any of its fields are formatted.
        data.initNull()
        findViewById<TextView>(R.id.info_p).text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "当月个人销量：<font color=#444444>%1\$s元</font>", data.p_month))
        findViewById<TextView>(R.id.info_t).text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "当月团队销量：<font color=#444444>%1\$s元</font>", data.t_month))
        findViewById<TextView>(R.id.info_c).text = HtmlUtil.fromHtml(String.format(Locale.CHINA, "当月个人奖金：<font color=#444444>%1\$s元</font>", data.p_bonus))
    }

}
