/*
 * Adapts an Rx request to several listeners: a base callback for start, completion and errors, a
 * data callback for successes, an optional extra error callback and an auto-request listener.
 * WlSubscriber.onNext decides success or failure from the response code and calls requestSuccess
 * or requestError here. Transport failures arrive through onError instead.
 */
package gmail.refinewang.net;

import android.support.annotation.CallSuper;

import gmail.refinewang.listener.AutoRequestListener;
import gmail.refinewang.listener.RequestBaseCallback;
import gmail.refinewang.listener.RequestDataCallback;
import gmail.refinewang.listener.RequestErrorCallback;

import top.nortador.nw.app.model.BaseResponse;

public class BaseSubscriber<T> extends WlSubscriber<T> {

    private RequestBaseCallback mRequestBaseCallback;
    private RequestDataCallback<T> mRequestDataCallback;
    private RequestErrorCallback mRequestErrorCallback;
    private AutoRequestListener mAutoRequestListener;

    /**
     * Callers that omit the error or auto-request listener leave those fields null, and the
     * methods below check the optional error callback before use.
     */
    public BaseSubscriber(RequestBaseCallback baseCallback, RequestDataCallback<T> dataCallback) {
        mRequestBaseCallback = baseCallback;
        mRequestDataCallback = dataCallback;
    }

    public BaseSubscriber(RequestBaseCallback mRequestBaseCallback, RequestDataCallback<T> mRequestDataCallback, RequestErrorCallback mRequestErrorCallback) {
        this.mRequestBaseCallback = mRequestBaseCallback;
        this.mRequestDataCallback = mRequestDataCallback;
        this.mRequestErrorCallback = mRequestErrorCallback;
    }

    public BaseSubscriber(RequestBaseCallback mRequestBaseCallback, RequestDataCallback<T> mRequestDataCallback,
                          RequestErrorCallback mRequestErrorCallback, AutoRequestListener mAutoRequestListener) {
        this.mRequestBaseCallback = mRequestBaseCallback;
        this.mRequestDataCallback = mRequestDataCallback;
        this.mRequestErrorCallback = mRequestErrorCallback;
        this.mAutoRequestListener = mAutoRequestListener;
    }

    @CallSuper
    @Override
    public void onStart() {
        // The parent onStart runs first, then the base callback learns that the request is
        // starting.
        super.onStart();
        if (mRequestBaseCallback != null) mRequestBaseCallback.beforeRequest();
    }

    @CallSuper
    @Override
    public void onCompleted() {
        if (mRequestBaseCallback != null) mRequestBaseCallback.requestComplete();
    }

    @CallSuper
    @Override
    public void onError(Throwable e) {
        if (mRequestBaseCallback != null) {
            // The throwable becomes a short message via HttpExceptionUtils and is logged with its
            // stack trace, and the same text goes to both error listeners.
            final String errorMsg = HttpExceptionUtils.DealSimpleErrorInfo(e);
            Logger.e(e.toString(), e);
            mRequestBaseCallback.requestError(errorMsg);
            if (mRequestErrorCallback != null) {
                mRequestErrorCallback.requestError(errorMsg);
            }
        }
    }

    @Override
    void requestError(String err) {
        // Server-reported failures reach the same two listeners as transport errors, so screens
        // handle both alike.
        mRequestBaseCallback.requestError(err);
        if (mRequestErrorCallback != null) {
            mRequestErrorCallback.requestError(err);
        }
    }

    @Override
    void requestSuccess(T response) {
        if (mRequestDataCallback != null)
            mRequestDataCallback.requestSuccess(response);
    }

    @Override
    public boolean dealOtherStatus(BaseResponse response) {
        return false;
    }

}
