/*
 * Converts density-independent pixels to whole pixels.
 */
package top.nortador.nw.app.util;

import android.content.Context;
import android.content.res.Resources;

public class Utils {
    /**
     * dp to px; without a context (e.g. during NwApplication's static initialiser) the system
     * display metrics are used.
     */
    public static int dip2px(Context context, float dp) {
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }
}
