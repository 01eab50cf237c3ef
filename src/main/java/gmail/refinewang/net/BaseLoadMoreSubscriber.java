/*
 * Forwards a paged request's lifecycle to one load-more callback: start, completion and errors go
 * to its base methods, and each successful response goes to onResponse. Because dealOtherStatus
 * returns false here, WlSubscriber reports any server code other than success or session expiry as
 * an error.
 */
package gmail.refinewang.net;

import android.support.annotation.CallSuper;

import gmail.refinewang.listener.RequestBaseLoadMoreCallback;

import top.nortador.nw.app.model.BaseResponse;

public class BaseLoadMoreSubscriber<T> extends WlSubscriber<T> {

    private RequestBaseLoadMoreCallback<T> mRequestCallback;

    public BaseLoadMoreSubscriber(RequestBaseLoadMoreCallback<T> callback) {
        mRequestCallback = callback;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        if (mRequestCallback != null) mRequestCallback.beforeRequest();
    }

    @CallSuper
    @Override
    public void onCompleted() {
        if (mRequestCallback != null) mRequestCallback.requestComplete();
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        if (mRequestCallback != null) {
            // The throwable becomes a short user message before it reaches the callback, and the
            // full exception is logged with its stack trace.
            final String errorMsg = HttpExceptionUtils.DealSimpleErrorInfo(e);
            Logger.e(e.toString(), e);
            mRequestCallback.requestError(errorMsg);
        }
    }

    @Override
    void requestError(String err) {
        mRequestCallback.requestError(err);
    }

    @Override
    void requestSuccess(T response) {
        mRequestCallback.onResponse(response);
    }

    @Override
    protected void requestSuccess4List(T response) {
        // Runs the parent hook first, then hands the same response to the callback.
        super.requestSuccess4List(response);
        mRequestCallback.onResponse(response);
    }

    @Override
    public boolean dealOtherStatus(BaseResponse response) {
        return false;
    }
}
