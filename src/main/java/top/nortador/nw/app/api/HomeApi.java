/*
 * Loads the home data payload with a single GET that takes no parameters.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;

import rx.Observable;

import top.nortador.nw.app.model.HomeResponse;

public interface HomeApi {

    @GET("home/data")
    Observable<HomeResponse> data();

}
