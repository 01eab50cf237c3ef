/*
 * Public fields carrying a user's profile, agent and store details, linked app identifiers and
 * balance, with no logic of its own.
 */
package top.nortador.nw.app.model;

import java.math.BigDecimal;

public class Account {
    public int id;
    public String openid;
    public String mobile;
    public String nickname;
    public String avatar;
    public String realname;
    public String root;
    public String accessKey;
    public String invitationcode;
    public int isagent;
    public int agentid;
    public String wxappopenid;
    public String wxsappopenid;
    public String wxappnick;
    public String wxappheadimg;
    public int agentstatus;
    public String storename;
    public String sappqrcode;
    public int isidcardcert;
    /**
     * BigDecimal keeps the balance exact, with no binary floating-point rounding.
     */
    public BigDecimal balance;
}
