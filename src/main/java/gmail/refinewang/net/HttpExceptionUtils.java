/*
 * Maps a request failure to a short message for display. HTTP status errors are sorted by code,
 * common socket and DNS exceptions by type, and everything else gets generic text. Connectivity is
 * rechecked through NetUtil so that an offline device gets a distinct message.
 */
package gmail.refinewang.net;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import top.nortador.nw.app.NwApplication;

/**
 * @Desc   : 网络异常信息处理
 */

public class HttpExceptionUtils {


    public static String DealSimpleErrorInfo(Throwable e) {
        String errorMessage;
        if (e instanceof HttpException) {
            HttpException hException = ((HttpException) e);
            // Only 403, 502 and 504 get fixed text; any other code, for example 404, falls back to
            // the exception's own message.
            switch (hException.code()) {
                case 403:
                    errorMessage = "没有权限访问此链接！";
                    break;
                case 502:
                    errorMessage = "服务器数据异常!";
                    break;
                case 504:
                    // A gateway timeout while offline is reported as no connection rather than as
                    // a timeout.
                    if (!NetUtil.isConnected(NwApplication.getInstance())) {
                        errorMessage = "没有联网哦！";
                    } else {
                        errorMessage = "网络连接超时！";
                    }
                    break;
                default:
                    errorMessage = hException.message();
                    break;
            }

        } else {
            if (e instanceof UnknownHostException) {
                if (!NetUtil.isConnected(NwApplication.getInstance())) {
                    errorMessage = "没有联网哦！";
                } else {
                    errorMessage = "不知名主机！";
                }
            } else if (e instanceof SocketException) {
                String msg = e.getMessage();
                // The socket message is checked for a permission denial so the user learns that
                // the app lacks network access; a null message gets the plain text.
                if (msg != null && msg.contains("Permission denied")) {
                    errorMessage = "网络连接失败！" + "\n当前应用无网络访问权限或网络被禁止。";
                } else {
                    errorMessage = "网络连接失败！";
                }
            } else if (e instanceof SocketTimeoutException) {
                errorMessage = "网络连接超时！";
            } else if (e instanceof Exception) {
                errorMessage = "未知异常！";
            } else {
                errorMessage = "未知错误！";
            }
        }
        return errorMessage;
    }
}
