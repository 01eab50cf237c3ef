/*
 * Holds one ordered product line and formats its paid price.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OrderGoods {
    public int goodsid;
    public int optionid;
    public String optionname;
    public BigDecimal price;
    public BigDecimal realprice;
    public int total;
    public int isexchange;
    public String thumb;
    public String title;

    /**
     * Shows the paid amount per unit. realprice 10.00 over total 3 gives 3.33 after half-up
     * rounding to two places; a total of 0 throws ArithmeticException.
     */
    public String formatRp() {
        return "￥" + this.realprice.divide(new BigDecimal(this.total), 2, RoundingMode.HALF_UP);
    }

    public String rp() {
        return "￥" + this.realprice;
    }
}
