/*
 * Order record for trade-in purchases, holding price, coupon, address, delivery, payment and
 * status fields plus the goods and trade-in options attached. Its format methods build display
 * strings; timestamps such as paytime are Unix seconds converted to milliseconds.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExchangeOrderGoods {
    public BigDecimal price;
    public BigDecimal exchangeprice;
    public Integer exchangenum;
    public Integer exchangetype;
    public BigDecimal goodsprice;
    public Integer goodsnum;
    public BigDecimal discountprice;
    public BigDecimal dispatchprice;
    public Integer dispatchid;
    public Integer addressid;
    public MemberAddress address;
    public BigDecimal coupongoodprice;
    public Integer couponid;
    public Integer id;
    public String ordersn;
    public BigDecimal couponprice;
    public int paytype;
    public String remark;
    public Integer paytime;
    public int status;
    public int dispatchtype = 0;
    public List<SaleInfoMap> saleInfoList;
    public int sendtime;
    public int createtime;
    public String express;
    public String expresscom;
    public String expresssn;
    public int cityexpressstate = 0;
    public Integer finishtime;
    public int timeout;
    public List<Dispatch> dispatchList;
    public int commissionstatus = 0;
    public List<OrderGoods> goodsList;
    private String realname;
    private String mobile;
    public Integer isexchange = 0;
    //哪一个兑换商品
    public List<GoodsExchangeInfo> exchangeGoodsList;
    /**
     * transient keeps this flag out of Gson serialization; it starts true for every instance.
     */
    public transient boolean isneedsetexchange = true;

    private String saleprice;
    private String storename;

    private String commissionprice;
    private int hascommission;
    public int refundstate;
    public String parentordersn;
    public int canceltime;

    public String formatExchange() {
        // exchangetype 0 shows both the amount and bag allowance, 1 only the amount, and any other
        // value only the bags.
        if (exchangetype == 0) {
            return String.format("当前剩余换购额度：%1$s元或%2$d袋", exchangeprice.toString(), exchangenum);
        } else if (exchangetype == 1) {
            return String.format("当前剩余换购额度：%1$s元", exchangeprice.toString());
        } else {
            return String.format("当前剩余换购额度：%1$d袋", exchangenum);
        }
    }

    public String formatGoodsNum() {
        return String.format("共%1$d件", goodsnum);
    }

    public String formatGoodsPrice() {
        return String.format("¥%1$s", goodsprice.toString());
    }

    public String formatOrdersn() {
        return String.format("订单编号：%1$s", ordersn);
    }

    public String formatAddress() {
        // Name and mobile separated by four spaces on one line, then province, city, area and
        // street run together on the next.
        return String.format("%1$s    %2$s\n%3$s%4$s%5$s%6$s",
                address.realname, address.mobile,
                address.province, address.city, address.area, address.address);
    }

    public void info() {


    }

    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Digits are not pattern letters, so these formats print the date followed by a fixed
     * 06:00:00.
     */
    static final SimpleDateFormat SDF3 = new SimpleDateFormat("yyyy-MM-dd 06:00:00", Locale.CHINA);
    static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd 06:00:00", Locale.CHINA);
    /**
     * Four days in milliseconds: 4 * 86,400,000 = 345,600,000.
     */
    static final long _4day = 4L * 24 * 60 * 60 * 1000;

    public String formatPaytime() {
        // Only a positive paytime is formatted, after multiplying the seconds by 1000; otherwise
        // the result is an empty string.
        if (paytime > 0) {
            return SDF.format(new Date(((long) paytime) * 1000));
        }

        return "";
    }
}
