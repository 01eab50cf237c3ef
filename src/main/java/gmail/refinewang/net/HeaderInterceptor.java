/*
 * Rebuilds every outgoing request with user, client and platform headers, then passes it down the
 * OkHttp chain. The user id and access key are read from Hawk on every call, so newly stored
 * values reach the next request without rebuilding the client. The user agent is fixed when the
 * interceptor is constructed, and the remaining values are fixed in code.
 */
package gmail.refinewang.net;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common headers to every request; it does no logging itself.
 */
public class HeaderInterceptor implements Interceptor {
    private String userAgent;

    public HeaderInterceptor(String agent) {
        this.userAgent = agent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // If no value is stored, empty strings are sent in these headers.
        String userID = Hawk.get("U.ID", "");
        String accessKey = Hawk.get("U.AK", "");
        //自定义一个请求对象   添加你的公共参数之类的东西
        HttpUrl httpUrl = request.url()
                .newBuilder()
                .build();
        // addHeader appends rather than replaces, so an existing header with the same name stays
        // alongside it.
        Request.Builder builder = request.newBuilder();
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("AppUid", userID);
        builder.addHeader("AccessKey", accessKey);
        builder.addHeader("platform", "Android");
        builder.addHeader("versionName", "3.1.6");
        builder.addHeader("versionCode", String.valueOf(69));
        builder.url(httpUrl);
        // proceed sends the rebuilt copy; OkHttp requests are immutable, so the original request
        // stays unchanged.
        return chain.proceed(builder.build());
    }
}
