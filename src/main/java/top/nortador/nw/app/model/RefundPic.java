/*
 * Image item on a refund upload form, holding local path, remote url and position; delete and
 * click go to the listener when it is set.
 */
package top.nortador.nw.app.model;

import top.nortador.nw.app.listenter.RefundPicListener;

/**
 * 退款上传用图片
 */
public class RefundPic {
    public String path;
    public String url;
    public boolean isAdd = false;
    public int index;
    public transient RefundPicListener listener;

    public void delete(){
        if (listener!=null) listener.delete(this);
    }
    public void click(){
        if (listener!=null) listener.click(this);
    }

}
