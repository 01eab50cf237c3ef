/*
 * Holds one route step as text, with its time also as text.
 */
package top.nortador.nw.app.model;

public class OrderRoute {
    public String step;
    public String time;
}
