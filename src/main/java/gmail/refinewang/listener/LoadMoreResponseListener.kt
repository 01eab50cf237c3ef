/*
 * Callback for a paged request that gets either a possibly null result or an error.
 */
package gmail.refinewang.listener

/**
 * 请求响应分页
 */
interface LoadMoreResponseListener<T>{
    fun onResponse(responses: T?)

    fun onError()
}
