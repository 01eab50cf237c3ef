// Stand-in for Baidu location LocationClient: no positioning device, so no location is ever reported.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerNotifyLocationListener(BDLocationListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
