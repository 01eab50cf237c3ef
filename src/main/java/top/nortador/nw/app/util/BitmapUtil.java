/*
 * Turns a Bitmap into a JPEG file in the app cache and hands back its path.
 */
package top.nortador.nw.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
    /**
     * Writes bmp as a JPEG into the cache folder; its path, or null when bmp is null or the write
     * fails.
     */
    public static String saveBitmap(Context context, Bitmap bmp) {
        if (bmp == null) return null;
        // Named by the current time in milliseconds, so calls in different milliseconds get
        // distinct files.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100; try-with-resources closes the stream even when writing throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
