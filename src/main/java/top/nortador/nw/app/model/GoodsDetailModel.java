/*
 * Binds GoodsDetail as the data type of a response.
 */
package top.nortador.nw.app.model;

public class GoodsDetailModel extends BaseResp<GoodsDetail> {
}
