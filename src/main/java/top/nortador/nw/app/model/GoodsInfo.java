/*
 * Goods list item whose price getters switch to sale prices during a timed sale and to agent
 * prices for VIP users; gotoInfo opens the detail screen and addCart forwards to a listener.
 */
package top.nortador.nw.app.model;

import android.content.Context;

import java.math.BigDecimal;

import top.nortador.nw.app.gui.GoodsDetailUI;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.listenter.GoodsInfoListener;

public class GoodsInfo {
    public String id;
    public String title;
    public String thumb;
    public BigDecimal marketprice;
    public BigDecimal productprice;
    public int hasoption;
    public int timestart;
    public int timeend;
    public int istime;
    public int isdiscount;
    public int isnew;
    public int ishot;
    public int isrecommand;
    public int issendfree;
    public int isexchange;
    public BigDecimal agentprice2;
    public BigDecimal marketprice2;
    public BigDecimal agentprice;
    public String weight;
    public String pcates;
    public String unit;
    public String createtime;
    public boolean showCart = true;

    public String formatMarketprice() {
        return "￥" + mp();
    }

    public BigDecimal mp() {
        // mp and ap return the suffixed sale fields only while isSaleTime holds.
        return isSaleTime() ? marketprice2 : marketprice;
    }

    public BigDecimal ap() {
        return isSaleTime() ? agentprice2 : agentprice;
    }

    public String formatAgentprice() {
        // VIP users see the agent price, others the market price, both already adjusted for the
        // sale window.
        return "￥" + (isNVip() ? ap() : mp());
    }

    public void gotoInfo() {
        GoodsDetailUI.Companion.navToThisUI(context, id);
    }

    public void addCart() {
        if (listener != null) {
            listener.addCart(this);
        }
    }

    /**
     * transient fields stay out of Gson serialization.
     */
    public transient GoodsExchangeInfo exchangeInfo;
    public transient GoodsInfoListener listener;
    public transient Context context;

    public boolean isNVip() {
        return MainUI.Companion.isNVip();
    }

    public boolean isSaleTime() {
        long now = System.currentTimeMillis() / 1000;
        // Bounds are exclusive Unix seconds: now equal to timestart or timeend falls outside the
        // sale.
        return istime == 1 && (now > timestart && now < timeend);
    }
}
