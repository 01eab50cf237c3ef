/*
 * Gson fills each field from the JSON key of the same name.
 */
package top.nortador.nw.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters, copied into the SDK's PayReq.
 */
public class WxPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, hence this field name.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
