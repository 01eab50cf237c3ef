/*
 * Holds one invitation record with member details and sales statistics, and hands view actions to
 * an attached InvitationListener. Each action does nothing when no listener is attached. Refuse
 * and accept differ only in the value, -1 or 1, that they pass to applyChange.
 */
package top.nortador.nw.app.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.nortador.nw.app.listenter.InvitationListener;

public class Invitation {

    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public Integer status;
    public int uid;
    public int createtime;
    public Integer id;
    public String nickname;
    public String avatar;
    public String mobile;
    public MemberSaleStatistics sale;

    public transient InvitationListener listener;
    public int agentid;
    private int suretime = 0;

    public boolean showMore = false;

    public void clickShowMore() {
        if (this.listener == null) return;
        this.listener.showMore(this);
    }

    public void refuse() {
        if (null != listener)
            listener.applyChange(this, -1);
    }

    public void sure() {
        if (null != listener)
            listener.applyChange(this, 1);
    }

    /**
     * Timestamps are Unix seconds. Multiplying by 1000L makes the product a long, so a value such
     * as 1,700,000,000 does not overflow int.
     */
    public String formatApplyTime() {
        if (createtime > 0)
            return SDF.format(new Date(createtime * 1000L));
        else return "";
    }

    public String formatSureTime() {
        if (suretime > 0)
            return SDF.format(new Date(suretime * 1000L));
        else return "";
    }
}
