/*
 * Receives the parsed payload when a request succeeds.
 */
package gmail.refinewang.listener;

/**
 * @Desc   : 网络请求返回数据回调接口
 */
public interface RequestDataCallback<T> {
    void requestSuccess(T data);
}
