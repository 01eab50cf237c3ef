/*
 * Callback hook for repeating a request after a network failure.
 */
package gmail.refinewang.listener;

/**
 * @Desc   : 当网络异常时的重新请求网络接口
 */

public interface AutoRequestListener {
    void autoRequest();
}
