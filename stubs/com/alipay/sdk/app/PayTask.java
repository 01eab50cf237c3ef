// Stand-in for the Alipay SDK PayTask: nothing is paid; payV2 answers "6001" (user cancelled) unless a test sets nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test hook: the result map of the next payV2 call only. */
    public static volatile Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once and ignores its arguments, while Alipay's payV2 blocks until its payment
     * screen finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> r = nextResult;
        nextResult = null;
        if (r != null) return r;
        r = new HashMap<>();
        r.put("resultStatus", "6001");
        r.put("result", "");
        r.put("memo", "用户中途取消");
        return r;
    }
}
