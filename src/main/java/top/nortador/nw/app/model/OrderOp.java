/*
 * Wraps a single order number string as its only field.
 */
package top.nortador.nw.app.model;

public class OrderOp {
    public String ordersn;
}
