/*
 * Home page payload: banners, notices, discounted goods and other goods.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class HomeModel {
    public List<Ad> advs;
    public List<Notice> notices;
    public List<GoodsInfo> discountGoods;
    public List<GoodsInfo> goodsInfos;
}
