/*
 * Holds pending and settled store sales as amount and count strings. initNull replaces each null
 * or empty value with zero text, 0.00 for the two amounts and 0 for the two counts, so views can
 * show them directly.
 */
package top.nortador.nw.app.model;

public class MemberStoreSaleStatistics {

    public String money_wait;
    public String num_wait;

    public String money_already;
    public String num_already;

    public void initNull() {
        if (null == this.money_wait || "".equals(this.money_wait)) {
            this.money_wait = "0.00";
        }
        if (null == this.num_wait || "".equals(this.num_wait)) {
            this.num_wait = "0";
        }
        if (null == this.money_already || "".equals(this.money_already)) {
            this.money_already = "0.00";
        }
        if (null == this.num_already || "".equals(this.num_already)) {
            this.num_already = "0";
        }
    }
}
