/*
 * Month entry of the sale history list; a click reaches the listener and is ignored while it is
 * null.
 */
package top.nortador.nw.app.model;

import top.nortador.nw.app.listenter.SaleHistoryListener;

/**
 * 业绩历史列表
 */
public class SaleHistory {
    public String month;
    public String text;
    transient public SaleHistoryListener listener;

    public void click(){
        if(listener!=null) listener.onClick(this);
    }
}
