// Stand-in for Aliyun push CloudPushService: no push channel; every call succeeds at once.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("");
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess("");
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("");
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        callback.onSuccess("");
    }
}
