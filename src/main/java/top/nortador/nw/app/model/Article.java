/*
 * Article record whose click, copy, share and collect actions forward to a transient
 * ArticleListener set by the caller.
 */
package top.nortador.nw.app.model;

import android.content.Context;

import java.util.List;

import top.nortador.nw.app.listenter.ArticleListener;

public class Article {
    public int id;
    public String title;
    public String video_url;
    public String content;
    public String date;
    public int category;
    public int collect;
    public String readnum;
    public String link;
    public List<String> thumbs;
    public String mp;
    public String thumb_url;

    /**
     * 内容是否为空
     *
     * @return true：空，false 不为空
     */
    public boolean isContentEmpty() {
        return content == null || content.length() == 0;
    }

    /**
     * transient keeps the listener and context out of Gson serialization.
     */
    public transient ArticleListener listener;
    public transient Context context;

    /**
     * copy, share and clickCollect call the listener directly, so it must be set; only clickItem
     * checks for null.
     */
    public void copy() {
        listener.copy(this);
    }

    public void share() {
        listener.share(this);
    }

    public void clickItem() {
        if (listener != null) {
            listener.clickItem(this);
        }
    }

    /**
     * A collect value above zero means it is already collected, so the click removes it; zero or
     * less adds it.
     */
    public void clickCollect() {
        if (collect > 0) {
            listener.deleteCollect(this);
        } else {
            listener.addCollect(this);
        }
    }
}
