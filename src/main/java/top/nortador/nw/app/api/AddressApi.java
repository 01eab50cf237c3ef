/*
 * Lists member addresses filtered by keyword, and adds, updates or deletes one address. The three
 * writes send the whole MemberAddress as a JSON body to the same path and are told apart only by
 * POST, PUT and DELETE.
 */
package top.nortador.nw.app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.MemberAddress;
import top.nortador.nw.app.model.Responses;

public interface AddressApi {
    @GET("member/address/list")
    Observable<Responses<MemberAddress>> list(@Query("keyword") String keyword);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @PUT("member/address/info")
    Observable<Responses<BaseResponse>> update(@Body MemberAddress addressInfo);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/address/info")
    Observable<Responses<BaseResponse>> add(@Body MemberAddress addressInfo);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @HTTP(method = "DELETE", hasBody = true, path = "member/address/info")
    Observable<Responses<BaseResponse>> delete(@Body MemberAddress addressInfo);

}
