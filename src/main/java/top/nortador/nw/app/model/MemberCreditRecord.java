/*
 * Holds one credit record with remark, amount and code strings, and formats its Unix-seconds
 * createtime as a full timestamp, or as empty text when it is zero or negative.
 */
package top.nortador.nw.app.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MemberCreditRecord {

    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public int createtime;
    public String remark;
    public String num;
    public String sncode;

    public String formatCreatetime() {
        if (this.createtime > 0)
            return SDF.format(new Date(this.createtime * 1000L));
        else return "";
    }
}
