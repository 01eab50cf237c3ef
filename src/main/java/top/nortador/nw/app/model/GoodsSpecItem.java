/*
 * Specification option with stock, weight, and normal and sale prices, exposed as a tag for
 * TagAdapter.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;

import top.nortador.nw.app.adapters.TagAdapter;

public class GoodsSpecItem implements TagAdapter.ITag {
    public int id;
    public String title;
    public String stock;
    public String weight;
    public BigDecimal marketprice;
    public BigDecimal agentprice;
    public BigDecimal marketprice2;
    public BigDecimal agentprice2;


    @Override
    public String getTagName() {
        return title;
    }

    @Override
    public String getTagId() {
        // The int id becomes a string by concatenation.
        return id + "";
    }

    @Override
    public boolean isChecked() {
        // Always reports unchecked.
        return false;
    }
}
