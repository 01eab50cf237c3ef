package top.nortador.nw.app.model;

/**
 * 收益进度图信息
 *  * {
 *  *        "name": "未结算",
 *  *        "price": "0.0"
 *  *      },
 */
public class SaleInfoMap {
    public String name;
    /**
     * The price is text, like "0.0", so parse it before doing arithmetic.
     */
    public String price;
}
