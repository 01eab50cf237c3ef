/*
 * Binds BaseResp to a single OrderPayInfo payload.
 */
package top.nortador.nw.app.model;

public class OrderPayInfoModel extends BaseResp<OrderPayInfo> {
}
