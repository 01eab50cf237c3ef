/*
 * Specification title with its selectable items.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class GoodsSpec {
    public String title;
    public List<GoodsSpecItem> items;
}
