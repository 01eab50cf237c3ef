/*
 * Reuses DownloadSaveImg.save, so videos get the same background download, naming, media scan and
 * toasts, only with an .mp4 extension.
 */
package gmail.refinewang.utils;

import android.content.Context;

/**
 * Saves a video from a URL into the camera folder on a background thread, then toasts.
 */
public class DownloadSaveMp4 {
    public static void downloadMp4(Context context, String url) {
        DownloadSaveImg.save(context, url, ".mp4", "视频已保存至系统相册");
    }
}
