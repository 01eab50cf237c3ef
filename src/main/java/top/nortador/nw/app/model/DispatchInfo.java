/*
 * Delivery template extending Dispatch with pricing by first and further units or weight, a
 * free-shipping threshold, excluded areas and flags.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;

public class DispatchInfo extends Dispatch {
    public int type;
    public int isdefault;
    public int enabled;
    public String nodispatchareas;
    public String nodispatchareas_code;
    public BigDecimal firstnumprice;
    public BigDecimal secondnumprice;
    public int isdispatcharea;
    public BigDecimal freeprice;
    public BigDecimal firstprice;
    public String express;
    public BigDecimal firstweight;
    /**
     * Integer rather than int, so an absent JSON value stays null.
     */
    public Integer firstnum;
    public Integer secondnum;
    public BigDecimal secondprice;
    public BigDecimal secondweight;
    public int calculatetype;
}
