// Stand-in for Umeng share UMImage.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    /**
     * The file is dropped, unlike Umeng, whose UMImage carries it into the share.
     */
    public UMImage(Context context, File file) {
    }
}
