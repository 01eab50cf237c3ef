/*
 * Holds one member's delivery address and forwards the info, choose and delete actions to an
 * AddressListener. The listener must be set before any action runs, because none of them checks it
 * for null.
 */
package top.nortador.nw.app.model;

import java.util.Locale;

import top.nortador.nw.app.listenter.AddressListener;

public class MemberAddress {

    public int id;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public String datavalue;
    public int iskaixian = 0;
    public int isdefault = 0;
    public String lng;
    public String lat;
    public String street;


    /**
     * Joins province, city, area and address with single spaces; a null part appears as the text
     * null.
     */
    public String fulladdress() {
        return String.format(Locale.CHINA, "%1$s %2$s %3$s %4$s",
                province, city, area, address);
    }

    public transient AddressListener listener;

    public void info() {
        listener.info(this);
    }

    public void chose() {
        listener.chose(this);
    }

    public boolean delete() {
        listener.delete(this);
        return true;
    }
}
