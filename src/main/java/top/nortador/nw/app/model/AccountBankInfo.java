/*
 * Holds a bank record with its id, name, bank and account number.
 */
package top.nortador.nw.app.model;

public class AccountBankInfo {
    public int id;
    public String name;
    public String bank;
    public String bankno;
}
