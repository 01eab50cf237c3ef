package gmail.refinewang.listener;

/**
 * @Desc   : 基类分页请求回调接口
 */

public interface RequestBaseLoadMoreCallback<T> extends RequestBaseCallback, LoadMoreResponseListener<T> {
}
