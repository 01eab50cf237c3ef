/*
 * List response with a total count; getSize returns 0 when data is null.
 */
package top.nortador.nw.app.model;

import java.util.List;

/**
 * 带列表数据和总数的响应格式
 */
public class Responses<T> extends BaseResponse {
    public int count;
    public List<T> data;
    public long getSize() {
        return data!=null?data.size():0L;
    }
}
