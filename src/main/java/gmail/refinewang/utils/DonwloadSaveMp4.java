package gmail.refinewang.utils;

import android.content.Context;

/**
 * Saves a video from a URL into the camera folder on a background thread, then toasts.
 */
public class DonwloadSaveMp4 {
    public static void donwloadMp4(Context context, String url) {
        DonwloadSaveImg.save(context, url, ".mp4", "视频已保存至系统相册");
    }
}
