/*
 * Stream-copy helpers: copyFile opens both files and delegates to copy, which moves the bytes in 8
 * KB chunks.
 */
package top.nortador.nw.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies src to dst, making dst's folder when missing; false when src is null or missing or the
     * copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.exists()) return false;
        // The result of mkdirs is ignored, since it is false when the folder already exists.
        dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        // Stops at end of stream: 20,000 bytes go as 8192, 8192 and 3616. The caller closes both
        // streams.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
