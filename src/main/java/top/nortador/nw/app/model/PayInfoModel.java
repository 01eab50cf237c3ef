/*
 * Binds BaseResp to a single PayInfo payload.
 */
package top.nortador.nw.app.model;

public class PayInfoModel extends BaseResp<PayInfo> {
}
