/*
 * Goods category with its goods list and an isSelected flag; click forwards to a
 * CategoryLeftListener that must be set first.
 */
package top.nortador.nw.app.model;

import java.util.List;

import top.nortador.nw.app.listenter.CategoryLeftListener;

public class GoodsCategory {
    public String id;
    public String name;
    public String description;
    public String adburl;
    public String adbimg;
    public List<GoodsInfo> list;

    public boolean isSelected = false;
    public transient CategoryLeftListener listener;

    public void click() {
        listener.onItemClick(this);
    }
}
