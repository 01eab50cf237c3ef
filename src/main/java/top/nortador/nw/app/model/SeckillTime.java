/*
 * Serializable seckill time slot item, all fields kept as strings.
 */
package top.nortador.nw.app.model;

import java.io.Serializable;

/**导购秒杀时间列表项
 */
public class SeckillTime implements Serializable {
    public String id;
    public String taskid;
    public String roomid;
    public String time;
}
