package top.nortador.nw.app.model;

/**
 * One page of orders.
 */
public class OrderModel extends Responses<OrderInfo> {
}
