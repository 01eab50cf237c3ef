// Stand-in for Umeng share ShareAction: no share service; open() does nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    /**
     * Ignored, unlike Umeng: open() does nothing, so no UMShareListener callback ever runs.
     */
    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public void open() {
    }
}
