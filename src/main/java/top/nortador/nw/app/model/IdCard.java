/*
 * Identity card number, name and payment password fields.
 */
package top.nortador.nw.app.model;

public class IdCard {
    public String idcard;
    public String name;
    public String paypwd;
}
