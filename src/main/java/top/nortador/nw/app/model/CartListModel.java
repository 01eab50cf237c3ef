/*
 * Binds the cart payload as the data type of a response.
 */
package top.nortador.nw.app.model;

public class CartListModel extends BaseResp<CartList> {
}
