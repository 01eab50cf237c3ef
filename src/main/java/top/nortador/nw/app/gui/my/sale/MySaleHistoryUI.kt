/*
 * Lists the two calendar months before the current one, one SaleHistory each, and opens
 * MySaleHistoryInfoUI for the entry tapped. The adapter gets this activity as its
 * SaleHistoryListener, so a tap comes back to onClick. onClick sends the entry on as JSON.
 */
package top.nortador.nw.app.gui.my.sale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import top.nortador.nw.app.R
import top.nortador.nw.app.adapters.SaleHistoryAdapter
import top.nortador.nw.app.gui.BaseUI
import top.nortador.nw.app.listenter.SaleHistoryListener
import top.nortador.nw.app.model.SaleHistory

class MySaleHistoryUI : BaseUI(), SaleHistoryListener {

    companion object {
        /**
         * Its "yyyy-MM" pattern gives the dash that MySaleHistoryInfoUI later swaps for 年 when it
         * shows the date.
         */
        val SDF: SimpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, MySaleHistoryUI::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_sale_history)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // 根据当前时间初始化
        val list = ArrayList<SaleHistory>()
        val calendar = Calendar.getInstance()
        for (i in 1..2) {
            // Stepping back before building each entry leaves the current month out. The first
            // entry is last month and the second is the month before, and Calendar moves across a
            // year boundary by itself.
            calendar.add(Calendar.MONTH, -1)
            val saleHistory = SaleHistory()
            // Calendar.MONTH counts from zero, so adding 1 turns December's 11 into 12月.
            saleHistory.text = String.format("%1\$d月", calendar[Calendar.MONTH] + 1)
            saleHistory.month = SDF.format(calendar.time)
            list.add(saleHistory)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = SaleHistoryAdapter(this, list, this)
    }

    override fun onClick(data: SaleHistory) {
        MySaleHistoryInfoUI.navToThis(this, Gson().toJson(data))
    }
}
