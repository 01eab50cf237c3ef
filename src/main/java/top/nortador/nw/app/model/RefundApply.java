/*
 * Holds a refund application's order number, type, amount, text, images and reason; sreason
 * prefixes the reason with a fixed label.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class RefundApply {
    public String ordersn;
    public int rtype;
    public String applyprice;
    public String content;
    public List<String> images;
    public String reason;

    public String sreason() {
        return "退款原因：" + this.reason;
    }
}
