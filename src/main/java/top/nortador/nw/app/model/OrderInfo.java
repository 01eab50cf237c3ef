/*
 * Holds one order with its address, delivery, goods, coupon, invoice and commission details, and
 * formats those fields as screen text. Unix-second timestamps are multiplied by 1000L so the
 * product is a long. Actions such as pay, cancel or refund go straight to opListener, which these
 * methods do not check, so it must be set first.
 */
package top.nortador.nw.app.model;

import android.text.Html;
import android.text.Spanned;

import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.nortador.nw.app.gui.my.OrderOpListener;

public class OrderInfo {
    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Digits are not pattern letters in SimpleDateFormat, so 06:00:00 is printed as written and
     * every result shows its day at six o'clock. SDF2 uses the same pattern.
     */
    static final SimpleDateFormat SDF3 = new SimpleDateFormat("yyyy-MM-dd 06:00:00", Locale.CHINA);
    static final SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd 06:00:00", Locale.CHINA);
    /**
     * Four days in milliseconds: 4 × 24 × 60 × 60 × 1000 = 345,600,000. formatCp and
     * formatCommisionprice add it to the send time.
     */
    static final long _4day = 4 * 24 * 60 * 60 * 1000L;

    /**
     * Shared by all instances and filled lazily by formatStorename. Once set, it is reused until
     * reassigned, even if the stored account changes.
     */
    public static String MyStoreName = null;

    public int paytype;
    public Integer addressid;
    public MemberAddress address;
    public Integer skid;
    public Integer dispatchid;
    public Dispatch dispatch;
    public List<Dispatch> dispatchList;
    public int dispatchtype = 0;
    public BigDecimal goodsprice;
    public BigDecimal dispatchprice;
    public BigDecimal exchangeprice;
    public BigDecimal discountprice;
    public Integer exchangenum;
    public Integer exchangerule;
    public BigDecimal couponprice;
    public Integer paytime;
    public Integer id;
    public String ordersn;
    public String parentordersn;
    public BigDecimal price;
    public transient OrderOpListener opListener;
    public int status;
    public int sendtime;
    public Integer goodsnum;
    public List<OrderGoods> goodsList;
    public List<OrderGoods> exchangeGoodsList;
    public String remark;
    public Integer finishtime;
    public int cityexpressstate = 0;
    public Coupon coupon;
    public Integer couponid;
    public BigDecimal coupongoodprice;
    public Integer isCategorySingle;
    public OrderInvoice invoice;
    public Integer isexchange = 0;
    public String express;
    public String expresscom;
    public String expresssn;

    public int commissionstatus = 0;
    private String commissionprice;
    private String storename;
    private int hascommission;
    private String saleprice;
    public List<SaleInfoMap> saleInfoList;

    /**
     * Puts the parent order number on the first line, then prealname and pmobile joined with no
     * separator.
     */
    public String formatAddress() {
        return String.format("原订单编号：%1$s\n%2$s%3$s",
                parentordersn, prealname, pmobile);
    }

    /**
     * The count is the number of goods lines, not the sum of their quantities. goodsList and price
     * must be non-null.
     */
    public Spanned formatTips() {
        return Html.fromHtml(String.format(Locale.CHINA,
                "总共%1$d件商品 实付款：<font color=#222222>￥%2$s",
                goodsList.size(), price.toString()));
    }

    public Spanned formatTipsV2() {
        return Html.fromHtml(String.format(Locale.CHINA,
                "总共%1$d件商品 实付款：<font color=#222222>￥%2$s</font>" +
                        "<br>姓名：%3$s" +
                        "<br>电话：%4$s",
                goodsList.size(), price.toString(), realname, mobile));
    }

    /**
     * With commissionstatus 1 the text is marked settled and no time follows. With 0 it is marked
     * pending and shows either the text formatStatus uses for status 1, when sendtime is 0, or the
     * day four days after sending at the fixed 06:00:00. Any other status gets the pending marker
     * with no time.
     */
    public String formatCommisionprice() {
        return String.format("%1$s结算：%2$s元　%3$s%4$s",
                this.commissionstatus == 1 ? "已" : "待",
                this.commissionprice,
                this.commissionstatus == 0 ? "结算时间：" : "",
                this.commissionstatus == 0 ? this.sendtime == 0 ? "待发货" : SDF2.format(new Date(this.sendtime * 1000L + _4day)) : "");
    }

    public String formatSaleprice() {
        return String.format(Locale.CHINA, "￥%1$s", this.saleprice);
    }

    public String formatSaleprice2() {
        return String.format(Locale.CHINA, "%1$s元", this.saleprice);
    }

    public String formatCp() {
        if (this.sendtime > 0)
            return SDF3.format(new Date(this.sendtime * 1000L + _4day));
        else return "";
    }

    public String formatCommissionprice() {
        return this.commissionprice + "元";
    }

    /**
     * Commission orders show their own storename. Others show the cached MyStoreName, read on
     * first need from the Account stored under U.Info; with no stored account the result is null
     * and the lookup is retried on the next call.
     */
    public String formatStorename() {
        if (this.hascommission == 1)
            return this.storename;
        if (null == MyStoreName) {
            Account account = Hawk.get("U.Info");
            if (null != account) {
                MyStoreName = account.storename;
            }
        }
        return MyStoreName;
    }

    public String formatCreatetime() {
        if (this.createtime > 0)
            return SDF.format(new Date(this.createtime * 1000L));
        else return "";
    }

    /**
     * Maps 0 to 3, -1 and -2 to fixed labels; any other status is shown as its number.
     */
    public String formatStatus() {
        switch (this.status) {
            case 0:
                return "待支付";
            case 1:
                return "待发货";
            case 2:
                return "待收货";
            case 3:
                return "已完成";
            case -1:
                return "已取消";
            case -2:
                return "已过期";
            default:
                return String.valueOf(this.status);
        }
    }

    public int createtime;
    public int refundstate;
    public int canceltime;
    public int timeout;

    public String formatCanceltime() {
        if (this.canceltime > 0)
            return SDF.format(new Date(this.canceltime * 1000L));
        else return "";
    }

    public String formatSendtime() {
        if (this.sendtime > 0)
            return SDF.format(new Date(this.sendtime * 1000L));
        else return "";
    }

    public String formatPaytime() {
        if (this.paytime > 0)
            return SDF.format(new Date(this.paytime * 1000L));
        else return "";
    }

    private String pmobile;
    private String realname;
    private String mobile;
    private String prealname;
    private int ppaytime;

    public String formatPpaytime() {
        if (this.ppaytime > 0)
            return SDF.format(new Date(this.ppaytime * 1000L));
        else return "";
    }


    public String formatFinishtime() {
        if (this.finishtime > 0)
            return SDF.format(new Date(this.finishtime * 1000L));
        else return "";
    }

    /**
     * Routes are shown only past status 1 and with a positive dispatchid, which must be non-null.
     * routes() itself checks only the status.
     */
    public boolean showRoutes() {
        return this.status > 1 && this.dispatchid > 0;
    }

    public void copyOrdersn() {
        this.opListener.copyOrdersn(this);
    }

    public void info() {
        this.opListener.info(this);
    }

    public void cancel() {
        this.opListener.cancel(this);
    }

    public void delete() {
        this.opListener.delete(this);
    }

    public void pay() {
        this.opListener.pay(this);
    }

    public void routes() {
        if (this.status > 1)
            this.opListener.routes(this);
    }

    public void finish() {
        this.opListener.finish(this);

    }

    public void refund() {
        this.opListener.refund(this);
    }
}
