/*
 * Holds an order's invoice request and formats its Unix-second creation and send times with the
 * Chinese year, month and day markers.
 */
package top.nortador.nw.app.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderInvoice {
    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);

    public String name;
    public String mail;
    public String img;
    public String content;
    public int status;
    private int createtime;
    private Integer sendtime;
    public String code;

    public int nametype;
    public String ordersn;

    public String formatCreatetime() {
        if (createtime > 0)
            return SDF.format(new Date(createtime * 1000L));
        else return "";
    }

    /**
     * sendtime is an Integer, so it must be non-null before this is called.
     */
    public String formatSendtime() {
        if (sendtime > 0)
            return SDF.format(new Date(sendtime * 1000L));
        else return "";
    }
}
