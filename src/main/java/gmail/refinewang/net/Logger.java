/*
 * Every level method funnels into log(msg, throwable), so the level only picks the entry point.
 * Messages without a throwable are dropped, and the rest go to Bugly at error level under one
 * fixed tag whatever level was called. The private constructor keeps it a static utility.
 */
package gmail.refinewang.net;

import com.tencent.bugly.crashreport.BuglyLog;

public class Logger {

    public static final String TAG = "LOG";
    private Logger() {
    }

    public static void v(String msg) {
        Logger.log(msg, null);
    }

    public static void v(String msg, Throwable throwable) {
        Logger.log(msg, throwable);
    }

    public static void d(String msg) {
        Logger.log(msg, null);
    }

    public static void d(String msg, Throwable throwable) {
        Logger.log(msg, throwable);
    }

    public static void i(String msg) {
        Logger.log(msg, null);
    }

    public static void i(String msg, Throwable throwable) {
        Logger.log(msg, throwable);
    }

    public static void e(String msg) {
        Logger.log(msg, null);
    }

    public static void w(String msg) {
        Logger.log(msg, null);
    }

    public static void w(String msg, Throwable throwable) {
        Logger.log(msg, throwable);
    }

    public static void w(Throwable throwable) {
        // Passes an empty message so that only the throwable is reported.
        Logger.log("", throwable);
    }

    public static void e(String msg, Throwable throwable) {
        Logger.log(msg, throwable);
    }

    protected static String buildMessage(String msg) {
        // Index 2 skips this method and its direct caller, so the name is that of whoever called
        // that caller, giving text like "Foo.bar(): msg".
        StackTraceElement caller = new Throwable().fillInStackTrace()
                .getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }

    public static void log(String msg) {
        Logger.log(msg, null);
    }

    // Only entries carrying a throwable are reported to Bugly
    public static void log(String msg, Throwable throwable) {
        if (throwable != null) {
            BuglyLog.e("Logger", msg, throwable);
        }
    }
}
