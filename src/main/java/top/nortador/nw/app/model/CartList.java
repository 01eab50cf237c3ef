/*
 * Cart payload: valid cart entries, related goods and invalid entries.
 */
package top.nortador.nw.app.model;

import java.util.List;

public class CartList {
    public List<MemberCartInfo> carts;
    public List<GoodsInfo> goodsInfos;
    public List<MemberCartInfo> invalid;
}
