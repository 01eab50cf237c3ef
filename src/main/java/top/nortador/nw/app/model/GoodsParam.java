/*
 * Name and value pair for one goods parameter.
 */
package top.nortador.nw.app.model;

public class GoodsParam {
    public String title;
    public String value;
}
