/*
 * Binds BaseResp to a single OrderInfo payload.
 */
package top.nortador.nw.app.model;

public class OrderInfoModel extends BaseResp<OrderInfo> {
}
