/*
 * Fetches all goods categories with one GET that takes no parameters.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;

import rx.Observable;

import top.nortador.nw.app.model.GoodsCategoryModel;

public interface GoodsCategoryApi {

    @GET("goods/categories")
    Observable<GoodsCategoryModel> categories();
}
