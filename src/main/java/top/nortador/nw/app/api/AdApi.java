/*
 * Fetches the ads for one placement, given by the position query parameter.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.Ad;
import top.nortador.nw.app.model.Responses;

public interface AdApi {

    @GET("home/ad")
    Observable<Responses<Ad>> listByType(@Query("position") String position);
}
