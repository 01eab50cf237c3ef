package top.nortador.nw.app.model;

import java.math.BigDecimal;
import java.util.List;

import top.nortador.nw.app.listenter.SeckillGoodsInfoListener;

/**
 * 秒杀商品
 */
public class SeckillGoodsInfo {
    /**
     * id : 12322
     * title : 【热销更新】YETI 20OZ 树熊 保温杯
     * goodsid : 649
     * productprice : 298.00
     * marketprice : 298.00
     * agentprice : 298.00
     * total : 996
     * sales : 4
     * timeid : 184
     * taskid : 95
     * roomid : 1
     * hasoption : 1
     * optionid : 64
     * optionname : 【包邮包税】YETI 20OZ  24h 保温杯 鲜艳配色 树熊 保温杯【99新】  黑色 预售15天
     */
    public transient SeckillGoodsInfoListener listener;

    public String id;
    public String title;
    public String thumb;
    public List<String> thumbs;
    public String thumb_url;

    public int goodsid;
    /**
     * BigDecimal keeps prices such as 298.00 exact.
     */
    public BigDecimal productprice;
    public BigDecimal marketprice;
    public BigDecimal agentprice;

    /**
     * Integer rather than int, so a missing total or sales stays null. Check for null before
     * unboxing.
     */
    public Integer total;
    public Integer sales;

    public int timeid;
    public int taskid;
    public int roomid;
    public int hasoption;
    public int optionid;
    public String optionname;

    /**
     * Does nothing when no listener is set.
     */
    public void buy(){
        if(listener!=null) listener.onClickBuy(this);
    }
}
