/*
 * Holds order counts for status0 to status3 plus a refund count.
 */
package top.nortador.nw.app.model;

public class OrderNumStatistics {
    public int status0;
    public int status1;
    public int status2;
    public int status3;
    public int refundnum;

}
