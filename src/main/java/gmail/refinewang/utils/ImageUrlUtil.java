/*
 * Resolves stored media keys to URLs on the server configured through RetrofitManager.
 */
package gmail.refinewang.utils;

import gmail.refinewang.net.RetrofitManager;

public class ImageUrlUtil {
    /**
     * Loadable URL of a stored image or video key: http(s) URLs unchanged, other keys under
     * nw.server + "nwlsyimg/", "" for null or empty.
     */
    public static String url(String key) {
        if (key == null || key.isEmpty()) return "";
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        // One leading slash is dropped, so /a.jpg and a.jpg both become server() + nwlsyimg/a.jpg.
        return RetrofitManager.server() + "nwlsyimg/" + (key.startsWith("/") ? key.substring(1) : key);
    }
}
