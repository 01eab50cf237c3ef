/*
 * Holds two integer counters, un1 and un2, with no logic.
 */
package top.nortador.nw.app.model;

public class FindStatistics {
    public int un1;
    public int un2;
}
