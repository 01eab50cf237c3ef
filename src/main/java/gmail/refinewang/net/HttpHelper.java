/*
 * Reports whether the device has a network link, first as a NetResult from the connectivity
 * service and then as a boolean that uses the application context.
 */
package gmail.refinewang.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import top.nortador.nw.app.NwApplication;

public class HttpHelper {
    /**
     * 判断当前网络连接类型
     */
    public static NetResult checkNet(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 获取移动数据连接的信息
        NetworkInfo m2G3G = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked before mobile data, and a link that is still connecting counts as
        // available; with neither, NULL is returned.
        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
            return NetResult.WIFI;
        } else if (m2G3G != null && m2G3G.isConnectedOrConnecting()) {
            return NetResult.SUCCESS;
        }
        return NetResult.NULL;
    }

    public static boolean checkNet() {
        NetResult result = checkNet(NwApplication.getInstance());
        // Any result other than WIFI or SUCCESS reads as offline.
        switch (result) {
            case WIFI:
            case SUCCESS:
                return true;
            default:
                return false;
        }

    }
}
