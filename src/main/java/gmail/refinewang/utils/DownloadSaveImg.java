/*
 * Downloads a URL into the external DCIM/Camera folder, asks the media scanner to index the file
 * and toasts the outcome on the main thread. save does this on a new thread for every call, and
 * DownloadSaveMp4 calls it too. DownloadSavePoster reuses the helpers dir, open, scan and toast.
 */
package gmail.refinewang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import net.sourceforge.simcpux.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import top.nortador.nw.app.NwApplication;
import top.nortador.nw.app.util.FileUtils;

/**
 * Saves an image from a URL into the camera folder on a background thread, then toasts.
 */
public class DownloadSaveImg {
    public static void downloadImg(final Context context, final String url) {
        save(context, url, ".jpg", "图片已保存至系统相册");
    }

    static void save(final Context context, final String url, final String ext, final String okMsg) {
        new Thread(() -> {
            // The name is the URL's MD5 plus ext, so saving the same URL again overwrites the
            // earlier file.
            File file = new File(dir(), MD5.getMessageDigest(url.getBytes()) + ext);
            boolean ok = download(url, file);
            if (ok) scan(context, file);
            toast(ok ? okMsg : "保存失败");
        }).start();
    }

    static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        dir.mkdirs();
        return dir;
    }

    static InputStream open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // Any status other than 200 becomes an IOException, which download and
        // DownloadSavePoster's bitmap both treat as a failure.
        if (conn.getResponseCode() != 200) throw new java.io.IOException("HTTP " + conn.getResponseCode());
        return conn.getInputStream();
    }

    static boolean download(String url, File dst) {
        try (InputStream in = open(url); OutputStream out = new FileOutputStream(dst)) {
            FileUtils.copy(in, out);
            return true;
        } catch (Exception e) {
            // Removes a partially written file so that a failed save leaves nothing for the
            // gallery.
            dst.delete();
            return false;
        }
    }

    static void scan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    static void toast(final String msg) {
        // Posted to the main looper because the callers here run on background threads.
        new Handler(Looper.getMainLooper()).post(() -> NwApplication.showToast(msg));
    }
}
