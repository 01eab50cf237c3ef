/*
 * Lists articles by category id, keyword and page, and lists, saves and unsaves the member's
 * collected articles. Saving and unsaving hit the same path with POST versus DELETE and identify
 * the article only by its aid query parameter.
 */
package top.nortador.nw.app.api;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.Article;
import top.nortador.nw.app.model.BaseResponse;
import top.nortador.nw.app.model.Responses;

public interface ArticleApi {

    @GET("article/list")
    Observable<Responses<Article>> list(@Query("cid") int cid, @Query("keyword") String keyword, @Query("page") int page);

    @GET("member/artcle/collects")
    Observable<Responses<Article>> collects(@Query("page") int page);

    @DELETE("member/artcle/collect")
    Observable<BaseResponse> deleteCollect(@Query("aid") int aid);

    @POST("member/artcle/collect")
    Observable<BaseResponse> addCollect(@Query("aid") int aid);

}
