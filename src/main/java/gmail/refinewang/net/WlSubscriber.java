/*
 * Base Rx subscriber that sorts each emitted item into success or failure before subclasses see
 * it. BaseResponse items are judged by their code string, and any other non-null item counts as
 * success. Failures reach the package-private requestError, so subclasses must live in this
 * package.
 */
package gmail.refinewang.net;

import android.content.Intent;
import android.support.annotation.CallSuper;

import com.orhanobut.hawk.Hawk;

import rx.Subscriber;

import top.nortador.nw.app.NwApplication;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.model.BaseResponse;

public abstract class WlSubscriber<T> extends Subscriber<T> {

    public void doTimeout() {
        // An expired session clears the stored user keys, then starts the login screen as a new
        // task with the isLogin flag.
        Hawk.delete("U.Info");
        Hawk.delete("U.ID");
        Hawk.delete("U.AK");
        MainUI.Companion.loginFail();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isLogin", true);
        intent.setAction("top.nortador.nw.app.UI_LOGIN");
        NwApplication.getInstance().startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        requestError(e.getMessage());
    }

    @CallSuper
    @Override
    public void onNext(T t) {
        if (t == null) {
            requestError("数据解析失败");
            return;
        }
        if (t instanceof BaseResponse) {
            final BaseResponse response = ((BaseResponse) t);
            // Code 200 shows the server message as a toast and succeeds, and code 1 means an
            // expired session. Other codes go to requestError unless dealOtherStatus returns true.
            if ("200".equals(response.code)) {
                NwApplication.showToast(response.msg);
                requestSuccess(t);
            } else if ("1".equals(response.code)) {
                doTimeout();
            } else {
                if (!dealOtherStatus(response)) requestError(response.msg);
            }
        } else {
            requestSuccess(t);
        }
    }

    protected void requestSuccess4List(T response) {
    }

    public boolean dealOtherStatus(BaseResponse response) {
        // 子类可重写此方法处理特殊 code
        return false;
    }

    abstract void requestError(String err);
    abstract void requestSuccess(T response);
}
