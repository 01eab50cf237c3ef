/*
 * Holds one notice and, on click, opens it and reports it as read once. Links starting with http,
 * which also covers https, open in ServerUI; anything else shows detail in HtmlDataUI. context
 * must therefore be set before click.
 */
package top.nortador.nw.app.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.nortador.nw.app.gui.HtmlDataUI;
import top.nortador.nw.app.gui.ServerUI;
import top.nortador.nw.app.util.RxBus;

public class Notice {
    static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public int id;
    public String title;
    public String content;
    public String istop;
    public Integer createtime;
    // 1 已读
    private String isread;
    public String link;
    public String thumb;
    public String detail;

    public String formatCreatetime() {
        if (this.createtime > 0)
            return SDF.format(new Date(this.createtime * 1000L));
        else return "";
    }

    public transient Context context;

    public void click() {
        if (this.link != null && this.link.startsWith("http")) {
            ServerUI.Companion.navToThisUI(this.context, this.title, this.link);
        } else
            HtmlDataUI.Companion.navToThisUI(context, this.title, this.detail);

        // The local flag is set before posting, so repeated clicks on the same object post
        // NOTICE.READ with this id only once.
        if (!"1".equals(this.isread)) {
            this.isread = "1";
            RxBus.get().post("NOTICE.READ", id);
        }
    }

    public boolean isread() {
        return "1".equals(this.isread);
    }

}
