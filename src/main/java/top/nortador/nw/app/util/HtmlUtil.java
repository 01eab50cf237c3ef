/*
 * Parses HTML into styled text on every API level.
 */
package top.nortador.nw.app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // FROM_HTML_MODE_LEGACY matches what the older one-argument call produces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml(source);
    }
}
