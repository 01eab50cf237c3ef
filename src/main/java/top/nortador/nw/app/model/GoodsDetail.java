/*
 * Goods info extended with sales and stock text, image list, rich content, specifications and
 * parameters.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class GoodsDetail extends GoodsInfo {
    public String sales;
    public String total;
    public List<String> thumbs;
    public int showtotal;
    public int showsales;
    public String content;
    public List<GoodsSpec> specs;
    public List<GoodsParam> params;
}
