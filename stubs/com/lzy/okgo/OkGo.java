// Stand-in for OkGo 2.x: init does nothing (the app makes no OkGo requests).
package com.lzy.okgo;

import android.app.Application;

public class OkGo {
    public static void init(Application app) {
    }
}
