/*
 * Holds one entry of title and content text, grouped into lists by QaCategory.
 */
package top.nortador.nw.app.model;

public class Qa {

    public String title;
    public String content;

}
