/*
 * Refund order shown in the refund list, extending the refund application with order, amount,
 * status and goods fields. Click actions are passed to an optional listener, and the price, status
 * code and creation time are turned into display text.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.nortador.nw.app.gui.my.RefundOrderListener;

/**
 * 退款 申请
 */
public class RefundOrder extends RefundApply {
    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public Integer orderid;
    public String reply;
    public BigDecimal orderprice;
    public BigDecimal price;
    public String refundno;
    //退款单创建时间
    public int createtime;
    //商品列表
    public List<OrderGoods> goodsList;
    //状态|-1拒绝 | 0 申请 | 1完成
    public int status;

    //退款类型
    public int refundtype;
    //退款单id
    public Integer id;
    /**
     * Set by the list UI; info and copyOrdersn do nothing while it is null.
     */
    transient public RefundOrderListener listener;

    public void info(){
        if(listener!=null) listener.clickInfo(this);
    }
    public void copyOrdersn(){
        if(listener!=null) listener.copyOrdersn(this);
    }
    //退款金额
    public String sprice(){
        // A null price is appended as the text null.
        return "退款金额："+((char)0xFFE5)+price;
    }
    //退款状态
    public String formatTips(){
        switch (status){
            case -1:return "被驳回";
            case 0:
                return "申请中";
            case 1:
                return "已完成";
            default:
                // Codes other than -1, 0 and 1 are shown as the bare number, e.g. status 2 gives
                // "2".
                return String.valueOf(status);
        }
    }
    //退款单创建时间
    public String formatCreatetime(){
        if(createtime>0){
            // createtime holds seconds; multiplying by 1000L in long avoids int overflow, since an
            // int product overflows above 2147483 seconds.
            return SDF.format(new Date(1000L*createtime));
        }else {
            return "";
        }
    }
}
