/*
 * Holds an order number with its price and an integer timeout.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;

public class OrderPayInfo {
    public String ordersn;
    public BigDecimal price;
    public int timeout;

}
