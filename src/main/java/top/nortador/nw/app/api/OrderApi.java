/*
 * Declares the order endpoints: listing and searching orders, previewing and recalculating before
 * checkout, then creating, paying, cancelling, finishing and deleting orders. It also covers
 * refunds, invoices, delivery routes, stall orders and credit exchange. preview, preskview,
 * calculation and detail all return the same OrderInfoModel type. create returns an
 * OrderPayInfoModel and payOrder returns a PayInfoModel. The write operations send an OrderOp or
 * RefundApply as JSON, except payOrder, whose paypwd goes as a form field while payway and ordersn
 * go in the query.
 */
package top.nortador.nw.app.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.BaseResp;
import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.ExchangeOrderGoods;
import top.nortador.nw.app.model.GoodsExchangeInfo;
import top.nortador.nw.app.model.MemberCart;
import top.nortador.nw.app.model.OrderInfo;
import top.nortador.nw.app.model.OrderInfoModel;
import top.nortador.nw.app.model.OrderInvoice;
import top.nortador.nw.app.model.OrderOp;
import top.nortador.nw.app.model.OrderPayInfoModel;
import top.nortador.nw.app.model.OrderRouteData;
import top.nortador.nw.app.model.PayInfoModel;
import top.nortador.nw.app.model.RefundApply;
import top.nortador.nw.app.model.RefundOrder;
import top.nortador.nw.app.model.Responses;

/**
 * Overloads share paths and differ only in the query keys they send; list(Integer, int) and
 * list(String, int) both hit member/order/list, one with status and one with keyword. Retrofit
 * leaves out a null query value, so list((Integer) null, 1) asks for page 1 with no status filter.
 * The cast is needed because a bare null matches both overloads. exchangeOrderList follows the
 * same pattern. preview() without a body and preview(MemberCart) also share one path.
 */
public interface OrderApi {

    /**
     * 订单列表
     *
     * @param status 订单状态
     * @param page   page
     * @return
     */
    @GET("member/order/list")
    Observable<Responses<OrderInfo>> list(@Query("status") Integer status, @Query("page") int page);

    /**
     * 订单检索
     *
     * @param keyword keyword
     * @param page    page
     * @return
     */
    @GET("member/order/list")
    Observable<Responses<OrderInfo>> list(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 预览秒杀订单
     *
     * @param skid skid
     * @return
     */
    @POST("member/order/preskview")
    Observable<OrderInfoModel> preskview(@Query("skid") String skid);


    /**
     * 预览购物车订单
     *
     * @return
     */
    @POST("member/order/preview")
    Observable<OrderInfoModel> preview();

    /**
     * 预览单个商品订单
     *
     * @param memberCart memberCart
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/preview")
    Observable<OrderInfoModel> preview(@Body MemberCart memberCart);

    /**
     * 计算订单
     *
     * @return
     */
    @POST("member/order/calculation")
    Observable<OrderInfoModel> calculation(@Body OrderInfo orderInfo);


    /**
     * 申请发票
     *
     * @param invoice invoice
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/invoice")
    Observable<BaseResponse> invoiceApply(@Body OrderInvoice invoice);


    /**
     * 创建订单
     *
     * @param orderInfo orderInfo
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/create")
    Observable<OrderPayInfoModel> create(@Body OrderInfo orderInfo);

    /**
     * 取消订单
     *
     * @param orderOp orderOp
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/cancel")
    Observable<BaseResponse> cancel(@Body OrderOp orderOp);

    /**
     * 完成订单
     *
     * @param orderOp orderOp
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/finish")
    Observable<BaseResponse> finish(@Body OrderOp orderOp);

    /**
     * 订单详情
     *
     * @param ordersn ordersn
     * @return
     */
    @GET("member/order/detail")
    Observable<OrderInfoModel> detail(@Query("ordersn") String ordersn);

    /**
     * 删除订单
     *
     * @param orderOp orderOp
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @HTTP(method = "DELETE", hasBody = true, path = "member/order/delete")
    Observable<BaseResponse> delete(@Body OrderOp orderOp);

    /**
     * 支付订单
     *
     * @param payway  payway
     * @param ordersn ordersn
     * @param paypwd  paypwd
     * @return
     */
    @FormUrlEncoded
    @POST("member/order/pay")
    Observable<PayInfoModel> payOrder(@Query("payway") int payway, @Query("ordersn") String ordersn, @Field("paypwd") String paypwd);

    /**
     * 退款申请
     *
     * @param refundApply refundApply
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/order/refund")
    Observable<BaseResponse> refundApply(@Body RefundApply refundApply);

    /**
     * 退款详情
     *
     * @param rid rid
     * @return
     */
    @GET("member/order/refund")
    Observable<BaseResp<RefundOrder>> refundInfo(@Query("rid") int rid);

    /**
     * 退款列表
     *
     * @param page page
     * @return
     */
    @GET("member/order/refunds")
    Observable<Responses<RefundOrder>> refunds(@Query("page") int page);

    /**
     * 退款列表
     *
     * @param keyword keyword
     * @param page    page
     * @return
     */
    @GET("member/order/refunds")
    Observable<Responses<RefundOrder>> refunds(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 订单物流路线
     *
     * @param ordersn ordersn
     * @return
     */
    @GET("member/order/routes")
    Observable<BaseResp<OrderRouteData>> routes(@Query("ordersn") String ordersn);

    /**
     * 档口订单列表
     *
     * @param keyword keyword
     * @param page    page
     */
    @GET("member/order/stores")
    Observable<Responses<OrderInfo>> stores(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 积分可以兑换商品
     *
     * @param price price
     * @param num   num
     */
    @GET("member/exchange/goods/calculation/list")
    Observable<Responses<GoodsExchangeInfo>> exchangeGoods(@Query("price") String price, @Query("num") int num);

    /**
     * 是否能积分兑换商品
     *
     * @param price            price
     * @param num              num
     * @param isCategorySingle isCategorySingle
     */
    @GET("member/exchange/goods/calculation/status")
    Observable<BaseResp<Boolean>> calculationExchange(@Query("price") String price, @Query("num") int num, @Query("isCategorySingle") int isCategorySingle);

    /**
     * 积分商品列表
     *
     * @param page page
     */
    @GET("member/exchange/order/goods/list")
    Observable<Responses<ExchangeOrderGoods>> goods(@Query("page") int page);

    /**
     * 兑换订单列表
     *
     * @param keyword keyword
     * @param page    page
     */
    @GET("member/exchange/order/list")
    Observable<Responses<OrderInfo>> exchangeOrderList(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 兑换订单列表
     *
     * @param status status
     * @param page   page
     */
    @GET("member/exchange/order/list")
    Observable<Responses<OrderInfo>> exchangeOrderList(@Query("status") Integer status, @Query("page") int page);
}
