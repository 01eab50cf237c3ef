/*
 * Queries goods in three ways: a keyword-filtered paged list, the detail model for one id, and the
 * specs for that same id. The id is passed as a string in the query.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.GoodsDetailModel;
import top.nortador.nw.app.model.GoodsInfo;
import top.nortador.nw.app.model.GoodsSpec;
import top.nortador.nw.app.model.Responses;

public interface GoodsApi {

    @GET("goods/list")
    Observable<Responses<GoodsInfo>> findGoods(@Query("keyword") String keyword, @Query("page") int page);

    @GET("goods/detail")
    Observable<GoodsDetailModel> findGoodsDetail(@Query("id") String id);

    @GET("goods/specs")
    Observable<Responses<GoodsSpec>> findGoodsSpecs(@Query("id") String id);

}
