/*
 * Pairs an application id with its integer status code.
 */
package top.nortador.nw.app.model;

public class MemberApply {
    public int id;
    public int status;

}
