/*
 * Manages the member's shopping cart. Adding, updating and deleting all send a MemberCart as a
 * JSON body to member/cart/info and differ only by POST, PUT and DELETE. The delete uses the
 * generic @HTTP form because Retrofit's @DELETE cannot carry a body. Clearing the cart and
 * removing invalid items take no arguments. updateSelect sends the select-all or deselect state as
 * an int status. findMemberCartList returns the whole cart as one CartListModel rather than a
 * paged Responses list.
 */
package top.nortador.nw.app.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.CartListModel;
import top.nortador.nw.app.model.MemberCart;

/**
 * Each call returns an Observable, and the request is sent only when that Observable is
 * subscribed.
 */
public interface CartApi {

    /**
     * 加入购物车
     *
     * @param memberCart memberCart
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/cart/info")
    Observable<BaseResponse> addCart(@Body MemberCart memberCart);


    /**
     * 删除购物车
     *
     * @param memberCart memberCart
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @HTTP(method = "DELETE", hasBody = true, path = "member/cart/info")
    Observable<BaseResponse> deleteCart(@Body MemberCart memberCart);

    /**
     * 清空购物车
     *
     * @return
     */
    @DELETE("member/cart/clear")
    Observable<BaseResponse> clear();

    /**
     * 清空购物车无效商品
     *
     * @return
     */
    @DELETE("member/cart/invalid")
    Observable<BaseResponse> deleteInvalid();

    /**
     * 全选/反选
     *
     * @return
     */
    @POST("member/cart/select")
    Observable<BaseResponse> updateSelect(@Query("status") int status);

    /**
     * 修改购物车
     *
     * @param memberCart memberCart
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("member/cart/info")
    Observable<BaseResponse> updateCart(@Body MemberCart memberCart);

    /**
     * 查询购物车
     *
     * @return
     */
    @GET("member/cart/findMemberCartList")
    Observable<CartListModel> findMemberCartList();

}
