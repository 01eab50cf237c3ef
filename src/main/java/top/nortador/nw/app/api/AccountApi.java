/*
 * Declares the Retrofit endpoints for registration, password reset, sending a verification code,
 * login and changing the mobile number. Each returns an RxJava Observable, and the request runs
 * when it is subscribed. In the form-encoded calls, the password is the only value sent as a form
 * field in the request body. Mobile numbers, codes and names go in the URL query string.
 */
package top.nortador.nw.app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.Account;
import top.nortador.nw.app.model.BaseResp;
import top.nortador.nw.app.model.BaseResponse;

public interface AccountApi {

    /**
     * 注册
     *
     * @param mobile         手机号
     * @param pwd            密码
     * @param verifyCode     验证码
     * @param invitationCode 邀请码
     * @param realname       姓名
     * @return
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<BaseResponse> reg(@Query("mobile") String mobile, @Field("pwd") String pwd, @Query("verifyCode") String verifyCode,
                                 @Query("invitationCode") String invitationCode, @Query("realname") String realname);

    /**
     * 忘记密码
     *
     * @param mobile     手机号
     * @param pwd        密码
     * @param verifyCode 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("account/forget")
    Observable<BaseResponse> forget(@Query("mobile") String mobile, @Field("pwd") String pwd, @Query("verifyCode") String verifyCode);

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     * @param temp   temp
     * @return
     */
    @GET("account/verityCode")
    Observable<BaseResponse> verityCode(@Query("mobile") String mobile, @Query("temp") String temp);

    /**
     * 登录接口
     *
     * @param mobile 手机号
     * @param pwd    密码
     * @return
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<BaseResp<Account>> login(@Query("mobile") String mobile, @Field("pwd") String pwd);

    /**
     * Unlike the other POSTs here, this one is not form-encoded, so all three values, including
     * both codes, travel as URL query parameters.
     */
    @POST("member/mobile")
    Observable<BaseResponse> updateMobile(@Query("mobile") String mobile, @Query("code1") String code1, @Query("code2") String code2);

}
