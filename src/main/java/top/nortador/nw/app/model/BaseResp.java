/*
 * Generic response that adds a typed data payload to the status fields.
 */
package top.nortador.nw.app.model;

public class BaseResp<T> extends BaseResponse {
    public T data;
}
