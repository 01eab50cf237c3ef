/*
 * Groups the member-account endpoints: identity card, sales statistics, agent applications,
 * withdrawals, WeChat and bank binding, password changes, counters, coupons and credit history.
 * Several methods share a path and differ only by HTTP method or query keys. For example, idCard()
 * reads with GET while idCard(IdCard) posts JSON, and the three invitations overloads hit one list
 * path with keyword, status or neither. In form-encoded calls, pwd, pwd2 and paypwd are always
 * @Field values in the body, while codes, amounts and ids go in the URL query.
 */
package top.nortador.nw.app.api;

import java.math.BigDecimal;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.Account;
import top.nortador.nw.app.model.AccountBankInfo;
import top.nortador.nw.app.model.BaseResp;
import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.Coupon;
import top.nortador.nw.app.model.FindStatistics;
import top.nortador.nw.app.model.ForgetPayPwd;
import top.nortador.nw.app.model.IdCard;
import top.nortador.nw.app.model.Invitation;
import top.nortador.nw.app.model.InvitationNumStatistics;
import top.nortador.nw.app.model.MemberApply;
import top.nortador.nw.app.model.MemberCreditRecord;
import top.nortador.nw.app.model.MemberSaleStatistics;
import top.nortador.nw.app.model.MemberStoreSaleStatistics;
import top.nortador.nw.app.model.OrderNumStatistics;
import top.nortador.nw.app.model.OssCredential;
import top.nortador.nw.app.model.Responses;

/**
 * mySale() and sale(int) share member/sale, and the second adds only subagentid, so that parameter
 * alone separates the two requests. Because subagentid is a primitive int, it is always sent.
 * withdrawApply takes money as a String, so the caller decides its text form, for example "12.50",
 * before calling. updateInfo sends avatar, nickname and storename as query values, and Retrofit
 * leaves out any that are null.
 */
public interface MemberApi {

    /**
     * 当前账号的身份证信息
     *
     * @return
     */
    @GET("member/idCard")
    Observable<BaseResponse> idCard();

    /**
     * 当前账号的身份证信息
     *
     * @param idCard
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/idCard")
    Observable<BaseResponse> idCard(@Body IdCard idCard);

    /**
     * 验证码
     *
     * @param pwd  pwd
     * @param temp temp
     * @return
     */
    @FormUrlEncoded
    @POST("member/verifyCode")
    Observable<BaseResponse> verityCode(@Field("pwd") String pwd, @Query("temp") String temp);

    /**
     * 取个人销售数据
     */
    @GET("member/sale")
    Observable<BaseResp<MemberSaleStatistics>> mySale();

    /**
     * 取个人月销售数据
     *
     * @param month month
     */
    @GET("member/sale/month")
    Observable<BaseResp<MemberSaleStatistics>> saleMonth(@Query("month") String month);

    /**
     * 取团队销售数据
     *
     * @param id subagentid
     */
    @GET("member/sale")
    Observable<BaseResp<MemberSaleStatistics>> sale(@Query("subagentid") int id);

    /**
     * 档口销售数据
     */
    @GET("member/sale/storeV2")
    Observable<BaseResp<MemberStoreSaleStatistics>> storeSaleV2();

    /**
     * 档口销售数据
     */
    @GET("member/sale/store")
    Observable<BaseResp<MemberSaleStatistics>> storeSale();

    /**
     * 代理申请变更
     *
     * @param apply
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/agent/invitation/change")
    Observable<BaseResponse> changeApply(@Body MemberApply apply);

    /**
     * 提现申请
     *
     * @param applytype applytype
     * @param money     money
     * @param paypwd    paypwd
     * @param code      code
     * @return
     */
    @FormUrlEncoded
    @POST("member/withdraw/apply")
    Observable<BaseResponse> withdrawApply(@Query("applytype") int applytype, @Query("money") String money, @Field("paypwd") String paypwd, @Query("code") String code);

    /**
     * 绑定微信
     *
     * @param code code
     * @return
     */
    @PUT("member/bindwx")
    Observable<BaseResp<Account>> bindWx(@Query("code") String code);

    /**
     * 解绑微信
     *
     * @param pwd pwd
     * @return
     */
    @FormUrlEncoded
    @POST("member/clearWx")
    Observable<BaseResp<Account>> unbindWx(@Field("pwd") String pwd);

    /**
     * 修改登录密码
     *
     * @param pwd  密码
     * @param pwd2 新密码
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("member/updatePassword")
    Observable<BaseResponse> updatePassword(@Field("pwd") String pwd, @Field("pwd2") String pwd2, @Query("code") String code);

    /**
     * 修改支付密码
     *
     * @param pwd  密码
     * @param pwd2 支付密码
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("member/updatePayPassword")
    Observable<BaseResponse> updatePayPassword(@Field("pwd") String pwd, @Field("pwd2") String pwd2, @Query("code") String code);

    /**
     * The pay-password reset is not form-encoded. The whole ForgetPayPwd object, secrets included,
     * is serialised into a JSON body.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/forgetPayPassword")
    Observable<BaseResponse> forgetPayPassword(@Body ForgetPayPwd pass);

    /**
     * Posts the bank card details as JSON. The parameterless bank() below reads them back from the
     * same path with GET.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("member/bank")
    Observable<BaseResponse> bank(@Body AccountBankInfo accountBankInfo);

    @GET("member/bank")
    Observable<BaseResp<AccountBankInfo>> bank();

    /**
     * 解绑银行卡
     *
     * @param pwd pwd
     * @return
     */
    @FormUrlEncoded
    @POST("member/clearBank")
    Observable<BaseResponse> unbindBank(@Field("pwd") String pwd);


    /**
     * 代理审核列表
     *
     * @param page page
     * @return
     */
    @GET("member/agent/invitation/list")
    Observable<Responses<Invitation>> invitations(@Query("page") int page);

    /**
     * 代理审核列表
     *
     * @param keyword keyword
     * @param page    page
     * @return
     */
    @GET("member/agent/invitation/list")
    Observable<Responses<Invitation>> invitations(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 代理审核列表
     *
     * @param status status
     * @param page   page
     * @return
     */
    @GET("member/agent/invitation/list")
    Observable<Responses<Invitation>> invitations(@Query("status") int status, @Query("page") int page);

    /**
     * 代理审核统计
     *
     * @return
     */
    @GET("member/agent/invitation/nums")
    Observable<BaseResp<InvitationNumStatistics>> findInvNum();

    /**
     * 我的统计
     *
     * @return
     */
    @GET("member/orderNum")
    Observable<BaseResp<OrderNumStatistics>> findOrderNum();

    /**
     * Takes no parameters and returns the OssCredential wrapped in BaseResp, like the other
     * single-object reads in this interface.
     */
    @GET("member/oss/token")
    Observable<BaseResp<OssCredential>> oss();

    /**
     * 文章统计
     *
     * @return
     */
    @GET("member/artcle/articleNum")
    Observable<BaseResp<FindStatistics>> findFindNum();

    /**
     * 我的信息
     *
     * @return
     */
    @GET("member/info")
    Observable<BaseResp<Account>> findInfo();

    /**
     * 更新信息
     *
     * @param avatar    avatar
     * @param nickname  nickname
     * @param storename storename
     * @return
     */
    @PUT("member/info")
    Observable<BaseResponse> updateInfo(@Query("avatar") String avatar, @Query("nickname") String nickname, @Query("storename") String storename);

    /**
     * The balance arrives as a BigDecimal, which keeps exact decimal amounts instead of a binary
     * floating-point value.
     */
    @GET("member/balance")
    Observable<BaseResp<BigDecimal>> balance();


    /**
     * 购物车数量
     *
     * @return
     */
    @GET("member/cartNum")
    Observable<BaseResp<Integer>> findCartNum();

    /**
     * member_notice未读数量
     *
     * @return
     */
    @GET("member/noticeNum")
    Observable<BaseResp<Integer>> findNoticeNum();

    /**
     * Like findCartNum and findNoticeNum, this count arrives as a boxed Integer, so a caller that
     * unboxes it to int has to handle null.
     */
    @GET("member/order/storeOrderNum")
    Observable<BaseResp<Integer>> findStoreOrderNum();

    /**
     * 优惠券列表
     *
     * @return
     */
    @GET("member/coupon/list")
    Observable<Responses<Coupon>> coupons(@Query("status") int status, @Query("page") int page);

    /**
     * 积分明细
     *
     * @return
     */
    @GET("member/credits")
    Observable<Responses<MemberCreditRecord>> credits(@Query("page") int page);
}
