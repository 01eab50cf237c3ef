// Stand-in for the Aliyun AMS Md5Util: lowercase hex of the given bytes.
package com.alibaba.sdk.android.ams.common.util;

public class Md5Util {
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
