/*
 * Identity card request data plus an SMS verification code.
 */
package top.nortador.nw.app.model;

public class ForgetPayPwd extends IdCard {
    public String smscode;
}
