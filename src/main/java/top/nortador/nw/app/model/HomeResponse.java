/*
 * Binds HomeModel as the data type of a response.
 */
package top.nortador.nw.app.model;

public class HomeResponse extends BaseResp<HomeModel> {
}
