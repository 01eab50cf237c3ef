/*
 * Holds one cart row's ids, quantity and flags as boxed values, which stay null when absent.
 */
package top.nortador.nw.app.model;

public class MemberCart {
    public Integer id;
    public String openid;
    public Integer goodsid;
    public Integer total;
    public Integer optionid;
    public Integer selected;
    public String parentordersn;
    public Integer skid;
    public Integer isexchange;

}
