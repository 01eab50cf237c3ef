/*
 * Serves flash-sale data: today's time slots, the goods for one task, room and time, and one
 * item's detail by skid. All three goods parameters are passed as strings. The detail comes back
 * as the same GoodsDetailModel that GoodsApi uses for regular goods.
 */
package top.nortador.nw.app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import top.nortador.nw.app.model.GoodsDetailModel;
import top.nortador.nw.app.model.Responses;
import top.nortador.nw.app.model.SeckillGoodsInfo;
import top.nortador.nw.app.model.SeckillTime;

public interface SeckillApi {

    @GET("seckill/detail")
    Observable<GoodsDetailModel> findDetail(@Query("skid") String skid);

    @GET("seckill/today")
    Observable<Responses<SeckillTime>> today();

    @GET("seckill/goods")
    Observable<Responses<SeckillGoodsInfo>> goods(@Query("taskid") String taskid, @Query("roomid") String roomid, @Query("time") String time);
}
