/*
 * Response type whose items are GoodsCategory, through Responses.
 */
package top.nortador.nw.app.model;

public class GoodsCategoryModel extends Responses<GoodsCategory> {
}
