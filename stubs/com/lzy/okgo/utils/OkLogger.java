// Stand-in for OkGo's OkLogger.
package com.lzy.okgo.utils;

public class OkLogger {
    /**
     * Ignored here, while OkGo's OkLogger turns its log output on or off.
     */
    public static void debug(boolean enabled) {
    }
}
