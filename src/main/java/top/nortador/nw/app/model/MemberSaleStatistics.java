/*
 * Holds personal and team sales figures as decimal strings and derives the team's current rebate
 * tier and its progress toward the next tier. initNull replaces null or empty figures with zero
 * text and should run before cal, because cal parses t_month as a BigDecimal and fails on empty or
 * non-numeric text. cal fills t_p11 and t_p12 with the bound reached and its rate, and t_p21 and
 * t_p22 with the next bound and its rate. It then sets n_price and progressPercent, which
 * formatNPrice renders as styled text.
 */
package top.nortador.nw.app.model;

import android.text.Html;

import java.math.BigDecimal;
import java.util.Locale;

public class MemberSaleStatistics {

    public String p_today = "0.00";
    public String p_month = "0.00";
    public String p_total = "0.00";

    public String t_today = "0.00";
    public String t_month = "0.00";
    public String t_total = "0.00";

    public String t_num = "0";

    public String p_bonus = "0.00";
    public String t_bonus = "0.00";

    /**
     * These defaults match the first tier that cal assigns for sales below 1000, so an object that
     * never runs cal shows zero progress toward 1000 at 3%.
     */
    public String t_p11 = "0";
    public String t_p22 = "3%";

    public String t_p21 = "1000";
    public String t_p12 = "0%";

    /**
     * Amount still needed to reach the next bound, as text; 1000 matches the default zero-sales
     * state.
     */
    public String n_price = "1000";
    public float progressPercent = 0f;

    /**
     * Only the nine sales and bonus figures are reset; the tier fields keep their current values.
     */
    public void initNull() {
        if (null == this.p_today || "".equals(this.p_today)) {
            this.p_today = "0.00";
        }
        if (null == this.p_month || "".equals(this.p_month)) {
            this.p_month = "0.00";
        }
        if (null == this.p_total || "".equals(this.p_total)) {
            this.p_total = "0.00";
        }
        if (null == this.t_today || "".equals(this.t_today)) {
            this.t_today = "0.00";
        }
        if (null == this.t_month || "".equals(this.t_month)) {
            this.t_month = "0.00";
        }
        if (null == this.t_total || "".equals(this.t_total)) {
            this.t_total = "0.00";
        }
        if (null == this.t_num || "".equals(this.t_num)) {
            this.t_num = "0";
        }
        if (null == this.p_bonus || "".equals(this.p_bonus)) {
            this.p_bonus = "0.00";
        }
        if (null == this.t_bonus || "".equals(this.t_bonus)) {
            this.t_bonus = "0.00";
        }
    }

    public void cal() {
        BigDecimal monthSales = new BigDecimal(this.t_month);
        // intValue drops the fraction before the tier test, so 999.99 still counts as below 1000.
        int monthSalesInt = monthSales.intValue();
        if (monthSalesInt < 1000) {
            this.t_p11 = "0";
            this.t_p12 = "0%";

            this.t_p21 = "1000";
            this.t_p22 = "3%";
        } else if (monthSalesInt < 2000) {
            this.t_p11 = "1000";
            this.t_p12 = "3%";

            this.t_p21 = "2000";
            this.t_p22 = "4%";
        } else if (monthSalesInt < 4000) {
            this.t_p11 = "2000";
            this.t_p12 = "4%";

            this.t_p21 = "4000";
            this.t_p22 = "5%";
        } else if (monthSalesInt < 6000) {
            this.t_p11 = "4000";
            this.t_p12 = "5%";

            this.t_p21 = "6000";
            this.t_p22 = "6%";
        } else if (monthSalesInt < 8000) {
            this.t_p11 = "6000";
            this.t_p12 = "6%";

            this.t_p21 = "8000";
            this.t_p22 = "7%";
        } else if (monthSalesInt < 10000) {
            this.t_p11 = "8000";
            this.t_p12 = "7%";

            this.t_p21 = "10000";
            this.t_p22 = "8%";
        } else if (monthSalesInt < 15000) {
            this.t_p11 = "10000";
            this.t_p12 = "8%";

            this.t_p21 = "15000";
            this.t_p22 = "9%";
        } else if (monthSalesInt < 20000) {
            this.t_p11 = "15000";
            this.t_p12 = "9%";

            this.t_p21 = "20000";
            this.t_p22 = "10%";
        } else if (monthSalesInt < 25000) {
            this.t_p11 = "20000";
            this.t_p12 = "10%";

            this.t_p21 = "25000";
            this.t_p22 = "12%";
        } else if (monthSalesInt < 35000) {
            this.t_p11 = "25000";
            this.t_p12 = "12%";

            this.t_p21 = "35000";
            this.t_p22 = "14%";
        } else if (monthSalesInt < 50000) {
            this.t_p11 = "35000";
            this.t_p12 = "14%";

            this.t_p21 = "50000";
            this.t_p22 = "16%";
        } else if (monthSalesInt < 70000) {
            this.t_p11 = "50000";
            this.t_p12 = "16%";

            this.t_p21 = "70000";
            this.t_p22 = "18%";
        } else if (monthSalesInt < 95000) {
            this.t_p11 = "70000";
            this.t_p12 = "18%";

            this.t_p21 = "95000";
            this.t_p22 = "20%";
        } else if (monthSalesInt < 125000) {
            this.t_p11 = "95000";
            this.t_p12 = "20%";

            this.t_p21 = "125000";
            this.t_p22 = "22%";
        } else if (monthSalesInt < 250000) {
            this.t_p11 = "125000";
            this.t_p12 = "22%";

            this.t_p21 = "250000";
            this.t_p22 = "23%";
        } else if (monthSalesInt < 500000) {
            this.t_p11 = "250000";
            this.t_p12 = "23%";

            this.t_p21 = "500000";
            this.t_p22 = "24%";
        } else if (monthSalesInt < 1000000) {
            this.t_p11 = "500000";
            this.t_p12 = "24%";

            this.t_p21 = "1000000";
            this.t_p22 = "25%";
        } else {
            this.t_p11 = "1000000";
            this.t_p12 = "25%";

            this.t_p21 = "max";
            this.t_p22 = "25%";
            this.n_price = "0";
            this.progressPercent = 1f;
            return;
        }
        // For t_month 1500.00 the tier is 1000 to 2000. n_price is 2000 minus 1500.00, giving
        // 500.00, and progressPercent is 500.00 divided by 1000, rounded half down to two places,
        // giving 0.5.
        BigDecimal nextBound = new BigDecimal(this.t_p21);
        this.n_price = nextBound.subtract(monthSales).toString();
        this.progressPercent = monthSales.subtract(new BigDecimal(this.t_p11))
                .divide(nextBound.subtract(new BigDecimal(this.t_p11)), 2, BigDecimal.ROUND_HALF_DOWN)
                .floatValue();
    }

    /**
     * Inserts n_price into the upgrade prompt inside a colored font tag and parses it with
     * Html.fromHtml, so the amount appears highlighted.
     */
    public CharSequence formatNPrice() {
        return Html.fromHtml(String.format(Locale.CHINA,
                "还差<font color=#ea3d4b>%1$s</font>元晋升更高返点", this.n_price));
    }
}
