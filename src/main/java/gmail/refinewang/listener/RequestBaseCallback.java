/*
 * Lifecycle callbacks a subscriber fires at start, completion and on error.
 */
package gmail.refinewang.listener;

/**
 * @Desc   : 网络请求基类（网络请求开启、结束、异常）
 */
public interface RequestBaseCallback {
    void beforeRequest();

    void requestComplete();

    void requestError(String errorMsg);
}
