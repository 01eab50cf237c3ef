/*
 * Coupon record plus the text the coupon list shows for it. formatT1 and formatT2 give the amount
 * and kind from backtype (0 direct reduction, 1 discount). formatDesc joins them with the spend
 * threshold and the category limit. formatTime picks an expiry line from whether the coupon was
 * received, whether it is a center coupon and how its validity is set. Times are Unix seconds,
 * multiplied by 1000 before SDF formats them.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.nortador.nw.app.listenter.CouponListener;

public class Coupon {
    public Integer id;
    public String name;
    /**
     * 0,直减
     * 1,打折
     */
    public int backtype;
    public BigDecimal discount;
    public BigDecimal deduct;
    public BigDecimal enough;


    public int timelimit;
    public int timedays;
    public int timestart;
    public int timeend;

    public int gettime;

    public int total;
    public int used;
    public int usetime;
    public int limitdiscounttype;
    public int status;
    public int cstatus;

    public Integer isget;
    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public int limitgoodcatetype;
    public String limitgoodcatenames;
    public int iscenter;
    public String limitgoodcateids;
    public int createtime;

    public String formatT1() {
        if (backtype == 0) {
            // The regex drops a trailing .0 or .00, so 10.00 becomes 10元 while 10.50 stays 10.50元.
            return deduct.toString().replaceAll("[.][0]{1,2}$", "") + "元";
        } else if (backtype == 1) {
            return discount.toString().replaceAll("[.][0]{1,2}$", "") + "折";
        } else {
            return "";
        }
    }

    public String formatT2() {
        if (backtype == 0) {
            return "直减";
        } else if (backtype == 1) {
            return "折扣";
        } else {
            return "";
        }
    }

    public String formatDesc() {
        String offer = formatT2() + formatT1();
        String desc;
        // A null or zero threshold means no minimum spend; otherwise enough 100.00 with deduct
        // 5.00 gives 满100元直减5元.
        if (enough == null || enough.compareTo(BigDecimal.ZERO) == 0) {
            desc = formatT2() + formatT1();
        } else {
            desc = "满" + enough.toString().replaceAll("[.][0]{1,2}$", "") + "元" + offer;
        }
        if (limitgoodcatetype == 1) {
            return desc + "，仅限分类：" + limitgoodcatenames;
        }
        return desc;
    }

    public String formatUseOrGet() {
        // A null isget counts as not received.
        if (isget != null && isget == 1) {
            return "去使用";
        } else {
            return "点击领取";
        }
    }

    public boolean isUse() {
        return isget != null && isget == 1;
    }

    public boolean showGet() {
        long now = System.currentTimeMillis() / 1000;
        // && binds tighter than ||, so this reads used == 0 || (timeend < now && timestart > now).
        return used == 0 || timeend < now && timestart > now;
    }

    public String formatTime() {
        if (isget != null && isget == 1) {
            // Received center coupons and unreceived ones both show relative days when timelimit
            // is 0 and timedays is set; received non-center coupons show a date instead.
            if (iscenter == 1) {
                if (timelimit == 0) {
                    if (timedays == 0) {
                        return "有效期至：\n不限";
                    } else {
                        return String.format(Locale.CHINA, "有效期至：\n领取后%1$d天内", timedays);
                    }
                } else {
                    return String.format(Locale.CHINA, "有效期至：\n%1$s",
                            SDF.format(new Date(((long) timeend) * 1000)));
                }
            } else {
                if (timelimit == 0) {
                    if (timedays == 0) {
                        return "有效期至：\n不限";
                    } else {
                        // Expiry is the receive time plus timedays days, e.g. timedays 7 adds 7 *
                        // 86,400,000 ms to gettime * 1000.
                        return String.format(Locale.CHINA, "有效期至：\n%1$s",
                                SDF.format(new Date(((long) gettime) * 1000 + timedays * 24 * 60 * 60 * 1000L)));
                    }
                } else {
                    return String.format(Locale.CHINA, "有效期至：\n%1$s",
                            SDF.format(new Date(((long) timeend) * 1000)));
                }

            }
        } else {
            if (timelimit == 0) {
                if (timedays == 0) {
                    return "有效期至：\n不限";
                } else {
                    return String.format(Locale.CHINA, "有效期至：\n领取后%1$d天内", timedays);
                }
            } else {
                return String.format(Locale.CHINA, "有效期至：\n%1$s",
                        SDF.format(new Date(((long) timeend) * 1000)));
            }
        }
    }

    public boolean showStatus() {
        return used == 1;
    }

    public boolean showDisBg() {
        return iscenter == 0 && cstatus != 0;
    }

    /**
     * transient keeps the listener out of Gson serialization; clickGet skips the call when it is
     * null.
     */
    public transient CouponListener listener;

    public void clickGet() {
        //点击
        if (listener != null) {
            listener.onCouponClick(this);
        }
    }

}
