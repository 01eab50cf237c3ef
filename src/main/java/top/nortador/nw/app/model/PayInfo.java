/*
 * Holds a timeout, a WxPayInfo object, an ali string and an integer payWay selector.
 */
package top.nortador.nw.app.model;

public class PayInfo {
    public int timeout;
    public WxPayInfo wx;
    public String ali;
    public int payWay;
}
