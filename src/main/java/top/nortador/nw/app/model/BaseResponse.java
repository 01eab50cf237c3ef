/*
 * Common response status: Gson maps the JSON key status to code and message to msg.
 */
package top.nortador.nw.app.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status")
    public String code;
    @SerializedName("message")
    public String msg;
    public boolean flag;
}
