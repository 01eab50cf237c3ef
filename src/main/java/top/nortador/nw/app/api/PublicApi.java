/*
 * Collects endpoints not tied to one member's own records. These are paged notices in two list
 * versions and marking a notice read by id. They also include the administrative areas loaded from
 * a static JSON file, brief and full dispatch lists, and paged public coupons. The last ones are
 * claiming a coupon by couponid and fetching all Q&A categories.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.BaseResp;
import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.Coupon;
import top.nortador.nw.app.model.Dispatch;
import top.nortador.nw.app.model.DispatchInfo;
import top.nortador.nw.app.model.Notice;
import top.nortador.nw.app.model.QaCategory;
import top.nortador.nw.app.model.Responses;
import top.nortador.nw.app.model.address.ProvinceList;

/**
 * Only noticeRead and receiveCoupon are POSTs, and both send their id as a query parameter with no
 * body. Apart from the paged notice and coupon lists, every GET here takes no arguments.
 */
public interface PublicApi {

    /**
     * 公告列表
     *
     * @param page page
     * @return
     */
    @GET("notice/list")
    Observable<Responses<Notice>> notices(@Query("page") int page);

    /**
     * 公告阅读
     *
     * @param noticeId noticeId
     * @return
     */
    @POST("notice/read")
    Observable<BaseResponse> noticeRead(@Query("id") int noticeId);

    /**
     * 公告列表
     *
     * @param page page
     * @return
     */
    @GET("notice/listV2")
    Observable<Responses<Notice>> noticesV2(@Query("page") int page);

    /**
     * 行政区列表
     *
     * @return
     */
    @GET("static/areas.json")
    Observable<BaseResp<ProvinceList>> areas();

    /**
     * 配送列表（简要）
     *
     * @return
     */
    @GET("dispatch/list.simple")
    Observable<Responses<Dispatch>> dispatchs();


    /**
     * 配送列表
     *
     * @return
     */
    @GET("dispatch/list")
    Observable<Responses<DispatchInfo>> fullDispaths();

    /**
     * 公共优惠券列表
     *
     * @return
     */
    @GET("coupon/public/list")
    Observable<Responses<Coupon>> coupons(@Query("page") int page);

    /**
     * 领取优惠券
     *
     * @return
     */
    @POST("member/coupon/receive")
    Observable<BaseResponse> receiveCoupon(@Query("couponid") int couponid);

    /**
     * 问答分类列表
     *
     * @return
     */
    @GET("qa/all")
    Observable<Responses<QaCategory>> qaAll();
}
