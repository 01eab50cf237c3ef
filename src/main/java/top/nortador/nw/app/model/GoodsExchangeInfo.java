/*
 * Trade-in offer for one goods item. formatExchangeRule describes the threshold and how many items
 * the current allowance buys, while info and goExchange open the detail or order screen, or defer
 * to a listener when one is set.
 */
package top.nortador.nw.app.model;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Locale;

import top.nortador.nw.app.gui.GoodsDetailUI;
import top.nortador.nw.app.gui.order.CreateOrderUI;
import top.nortador.nw.app.listenter.GoodsExchangeInfoListener;

public class GoodsExchangeInfo {
    //表id
    public Integer id;
    public String ordersn;
    public Integer isexchange;
    public Integer exchangenum;
    public BigDecimal exchangeprice;
    public int exchangetype;
    public String thumb;
    public String title;
    public String unit;
    public Integer oexchangenum;
    public BigDecimal oexchangeprice; //原有的换购优惠
    public Integer oexchangetype;
    public int hasoption;

    public BigDecimal productprice;
    public BigDecimal weight;
    public BigDecimal marketprice;

    public String formatExchangeRule() {
        // Any exception, such as a null field or a zero threshold, yields an empty string.
        try {
            String rule;
            if (exchangetype == 1) {
                // By amount: the integer part of the remaining allowance divided by the threshold,
                // e.g. 250 over 100 gives 2.
                rule = String.format(Locale.CHINA, "满%1$s元换购  当前可换购%2$s件", exchangeprice.toString(),
                        oexchangeprice.divideAndRemainder(exchangeprice)[0]
                                .toString().replaceAll("[.]0{1,4}", ""));
            } else if (exchangetype == 2) {
                // By bags: integer division, e.g. 7 bags left with a threshold of 3 gives 2.
                rule = String.format(Locale.CHINA, "满%1$d袋换购  当前可换购%2$d件", exchangenum, oexchangenum / exchangenum);
            } else {
                rule = "";
            }
            return rule;
        } catch (Exception ignore) {
            return "";
        }
    }

    public transient GoodsExchangeInfoListener listener;
    public transient Context context;

    public void info() {
        // Without a listener, navigation needs context to be set.
        if (listener == null) {
            GoodsDetailUI.Companion.navToThisUI(context, id + "", ordersn);
        } else {
            listener.info(this);
        }

    }

    public void goExchange() {
        if (listener == null) {
            CreateOrderUI.Companion.navToCreateOrderUI(context, id + "", 0, 1, ordersn);
        } else {
            listener.goExchange(this);
        }

    }
}
