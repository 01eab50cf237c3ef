/*
 * Carries two boxed counts, news and nums, which stay null when absent.
 */
package top.nortador.nw.app.model;

public class InvitationNumStatistics {

    public Integer news;

    public Integer nums;
}
