/*
 * Stand-in for the remote backend's account, member, wallet and team endpoints (see ShopServer).
 * Tables and fields (rows carry the app's model field names; times are epoch seconds; money is a JSON number):
 *   member     Account fields (id, mobile, nickname, avatar, realname, accessKey, invitationcode, isagent, agentid,
 *              agentstatus, isidcardcert, storename, sappqrcode, balance, wxappopenid, wxappnick, wxappheadimg)
 *              + pwd (login hash), paypwd (pay hash), idcard, createtime, suretime. Team: agentid = inviter's id,
 *              agentstatus 0 pending / 1 confirmed / -1 refused. Balance payments change "balance" and add a credit row.
 *   credit     memberid, createtime, remark, num (signed text, "-100.00"), sncode      (wallet records)
 *   bank       memberid, name, bank, bankno                                           (one card per member)
 *   order      OrderInfo fields + memberid (buyer), storeid (member whose store sold it, store orders), status
 *              (0 unpaid, 1 paid, 2 sent, 30 signed for, 3 finished, -1 cancelled), price, createtime, paytime, commissionprice,
 *              commissionstatus (0 waiting, 1 settled). Sales = price of paid orders (paid()), dated by paytime.
 *   refund     RefundOrder fields + memberid; status 0 applying, 1 done, -1 refused
 *   cart       MemberCart fields + memberid;   notice: Notice fields;   noticeRead: noticeid, memberid
 *   article    Article fields (category 1 or 2 = article/list's cid, date "yyyy-MM-dd...")
 * SMS codes: Store.sendCode/checkCode per mobile and template; tests read Store.smsCode(mobile, temp) / lastSmsCode().
 */
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import shopbackend.ShopServer.Call;
import shopbackend.ShopServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class AccountRoutes {
    static final List<String> ACCOUNT_SMS = Arrays.asList("sms_reg", "sms_forget", "sms_change_mobile");
    static final List<String> MEMBER_SMS = Arrays.asList("sms_uppass", "sms_uppaypass", "sms_forget_paypwd", "sms_up_mobile", "sms_withdraw_apply");
    static final int[] TIER = {1000, 2000, 4000, 6000, 8000, 10000, 15000, 20000, 25000, 35000, 50000, 70000, 95000, 125000, 250000, 500000, 1000000};
    static final int[] RATE = {0, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20, 22, 23, 24, 25};
    static final String[][] BANKS = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"}, {"621661", "中国银行"}, {"622588", "招商银行"}};

    static void register(ShopServer s) {
        Store st = s.store;
        // account, SMS, passwords, identity
        s.route("GET", "account/verityCode", c -> {
            String mobile = mobile(c.need("mobile")), temp = c.need("temp");
            if (!ACCOUNT_SMS.contains(temp)) throw new Fail("未知的短信模板");
            boolean known = st.find("member", "mobile", mobile) != null;
            if (known != temp.equals("sms_forget")) throw new Fail(known ? "该手机号已注册" : "该手机号未注册");
            st.sendCode(mobile, temp);
            return null;
        });
        s.route("POST", "account/register", c -> {
            String mobile = mobile(c.need("mobile")), pwd = c.needF("pwd"), name = c.need("realname");
            if (st.find("member", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            JsonObject inviter = st.find("member", "invitationcode", c.need("invitationCode").trim().toUpperCase());
            if (inviter == null) throw new Fail("邀请码不存在");
            code(st, mobile, "sms_reg", c.q("verifyCode"));
            JsonObject m = new JsonObject();
            m.addProperty("mobile", mobile);
            m.addProperty("pwd", pwd);
            m.addProperty("realname", name);
            m.addProperty("nickname", name);
            m.addProperty("avatar", "");
            m.addProperty("invitationcode", newInvitationCode(st));
            m.addProperty("isagent", 0);
            m.addProperty("agentid", num(inviter, "id"));
            m.addProperty("agentstatus", 0);
            m.addProperty("isidcardcert", 0);
            m.addProperty("storename", "");
            m.addProperty("balance", BigDecimal.ZERO);
            m.addProperty("createtime", now());
            m.addProperty("suretime", 0);
            st.insert("member", m);
            return null;
        });
        s.route("POST", "account/login", c -> {
            JsonObject m = st.find("member", "mobile", c.need("mobile"));
            if (m == null || !str(m, "pwd").equals(c.needF("pwd"))) throw new Fail("手机号或密码错误");
            m.addProperty("accessKey", UUID.randomUUID().toString().replace("-", ""));
            return pub(m);
        });
        s.route("POST", "account/forget", c -> {
            String mobile = c.need("mobile"), pwd = c.needF("pwd");
            JsonObject m = st.find("member", "mobile", mobile);
            if (m == null) throw new Fail("该手机号未注册");
            code(st, mobile, "sms_forget", c.q("verifyCode"));
            m.addProperty("pwd", pwd);
            return null;
        });
        s.route("POST", "member/verifyCode", c -> {
            JsonObject m = c.member();
            String temp = c.need("temp");
            if (!MEMBER_SMS.contains(temp)) throw new Fail("未知的短信模板");
            if (temp.equals("sms_uppass") && !str(m, "pwd").equals(c.f("pwd"))) throw new Fail("原密码错误");
            st.sendCode(str(m, "mobile"), temp);
            return null;
        });
        s.route("POST", "member/mobile", c -> {
            JsonObject m = c.member();
            String mobile = mobile(c.need("mobile"));
            if (st.find("member", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            code(st, str(m, "mobile"), "sms_up_mobile", c.q("code1"));
            code(st, mobile, "sms_change_mobile", c.q("code2"));
            m.addProperty("mobile", mobile);
            return null;
        });
        s.route("POST", "member/updatePassword", c -> {
            JsonObject m = c.member();
            String pwd2 = c.needF("pwd2");
            if (!str(m, "pwd").equals(c.f("pwd"))) throw new Fail("原密码错误");
            code(st, str(m, "mobile"), "sms_uppass", c.q("code"));
            m.addProperty("pwd", pwd2);
            return null;
        });
        s.route("POST", "member/updatePayPassword", c -> {
            JsonObject m = c.member();
            String pwd2 = c.needF("pwd2");
            payPwd(m, c.f("pwd"));
            code(st, str(m, "mobile"), "sms_uppaypass", c.q("code"));
            m.addProperty("paypwd", pwd2);
            return null;
        });
        s.route("POST", "member/forgetPayPassword", c -> {
            JsonObject m = c.member(), b = c.json();
            if (num(m, "isidcardcert") != 1) throw new Fail("请先实名认证");
            if (!str(m, "realname").equals(str(b, "name").trim()) || !str(m, "idcard").equalsIgnoreCase(str(b, "idcard").trim()))
                throw new Fail("姓名或身份证号不正确");
            if (str(b, "paypwd").isEmpty()) throw new Fail("缺少参数 paypwd");
            code(st, str(m, "mobile"), "sms_forget_paypwd", str(b, "smscode"));
            m.addProperty("paypwd", str(b, "paypwd"));
            return null;
        });
        s.route("POST", "member/idCard", c -> {
            JsonObject m = c.member(), b = c.json();
            String name = str(b, "name").trim(), idcard = str(b, "idcard").trim().toUpperCase();
            if (num(m, "isidcardcert") == 1) throw new Fail("已完成实名认证");
            if (name.length() < 2 || !idcard.matches("\\d{15}|\\d{17}[\\dX]")) throw new Fail("姓名或身份证号不正确");
            if (str(b, "paypwd").isEmpty()) throw new Fail("缺少参数 paypwd");
            m.addProperty("realname", name);
            m.addProperty("idcard", idcard);
            m.addProperty("paypwd", str(b, "paypwd"));
            m.addProperty("isidcardcert", 1);
            return null;
        });
        s.route("GET", "member/idCard", c -> {
            JsonObject m = c.member(), o = new JsonObject();
            String id = str(m, "idcard");
            o.addProperty("name", str(m, "realname"));
            o.addProperty("idcard", id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id);
            return o;
        });

        // member profile, counters, uploads
        s.route("GET", "member/info", c -> pub(c.member()));
        s.route("PUT", "member/info", c -> {
            JsonObject m = c.member();
            for (String f : new String[]{"avatar", "nickname", "storename"}) if (c.q(f) != null) m.addProperty(f, c.q(f));
            return null;
        });
        s.route("GET", "member/cartNum", c -> st.where("cart", "memberid", num(c.member(), "id")).size());
        s.route("GET", "member/noticeNum", c -> {
            // notices are public: the home page asks for everyone, a guest has read none
            JsonObject me = st.memberByKey(c.uid, c.accessKey);
            int n = 0, id = me == null ? 0 : num(me, "id");
            for (JsonObject t : st.table("notice")) {
                boolean read = false;
                for (JsonObject r : st.where("noticeRead", "noticeid", num(t, "id"))) read |= num(r, "memberid") == id;
                if (!read) n++;
            }
            return n;
        });
        s.route("GET", "member/orderNum", c -> {
            JsonObject m = c.member(), o = new JsonObject();
            int[] n = new int[4];
            for (JsonObject r : st.where("order", "memberid", num(m, "id"))) if (paid(r) || num(r, "status") == 0) n[num(r, "status") == 30 ? 2 : num(r, "status")]++;
            for (int i = 0; i < 4; i++) o.addProperty("status" + i, n[i]);
            int refunds = 0;
            for (JsonObject r : st.where("refund", "memberid", num(m, "id"))) if (num(r, "status") == 0) refunds++;
            o.addProperty("refundnum", refunds);
            return o;
        });
        s.route("GET", "member/order/storeOrderNum", c -> {
            int n = 0;
            for (JsonObject r : st.where("order", "storeid", num(c.member(), "id"))) if (num(r, "status") == 1) n++;
            return n;
        });
        s.route("GET", "member/artcle/articleNum", c -> {
            c.member();
            String today = LocalDate.now().toString();
            JsonObject o = new JsonObject();
            for (int cid = 1; cid <= 2; cid++) {
                int n = 0;
                for (JsonObject a : st.where("article", "category", cid)) if (str(a, "date").startsWith(today)) n++;
                o.addProperty("un" + cid, n);
            }
            return o;
        });
        s.route("GET", "member/oss/token", c -> {
            c.member();
            JsonObject o = new JsonObject();
            // Random strings shaped like STS credentials; no STS service issued them, so an OSS
            // server rejects requests signed with them.
            o.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", UUID.randomUUID().toString());
            return o;
        });

        // wallet, bank card, WeChat, withdraw
        s.route("GET", "member/balance", c -> money(c.member(), "balance"));
        s.route("GET", "member/credits", c -> {
            List<JsonObject> rows = st.where("credit", "memberid", num(c.member(), "id"));
            rows.sort((a, b) -> num(b, "createtime") != num(a, "createtime") ? num(b, "createtime") - num(a, "createtime") : num(b, "id") - num(a, "id"));
            return Store.array(ShopServer.page(rows, c.page()));
        });
        s.route("GET", "member/bank", c -> {
            JsonObject b = st.find("bank", "memberid", num(c.member(), "id"));
            if (b == null) throw new Fail("0", "未绑定银行卡");
            return b;
        });
        s.route("POST", "member/bank", c -> {
            JsonObject m = c.member();
            String no = str(c.json(), "bankno").replace(" ", "");
            if (num(m, "isidcardcert") != 1) throw new Fail("请先实名认证");
            if (!no.matches("\\d{12,19}")) throw new Fail("银行卡号不正确");
            st.table("bank").removeAll(st.where("bank", "memberid", num(m, "id")));
            JsonObject b = new JsonObject();
            b.addProperty("memberid", num(m, "id"));
            b.addProperty("name", str(m, "realname"));
            String bank = "银行卡";
            for (String[] k : BANKS) if (no.startsWith(k[0])) bank = k[1];
            b.addProperty("bank", bank);
            b.addProperty("bankno", no);
            st.insert("bank", b);
            return null;
        });
        s.route("POST", "member/clearBank", c -> {
            JsonObject m = c.member();
            payPwd(m, c.f("pwd"));
            if (!st.table("bank").removeAll(st.where("bank", "memberid", num(m, "id")))) throw new Fail("未绑定银行卡");
            return null;
        });
        s.route("PUT", "member/bindwx", c -> {
            JsonObject m = c.member();
            String code = c.need("code");
            // The openid is a name-based UUID of the code, so one code always gives the same id,
            // and the nickname comes from the code's last four characters; WeChat instead trades
            // the code at its own server for the user's real openid and profile.
            m.addProperty("wxappopenid", "o" + UUID.nameUUIDFromBytes(code.getBytes()).toString().replace("-", "").substring(0, 27));
            m.addProperty("wxappnick", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
            m.addProperty("wxappheadimg", str(m, "avatar"));
            return pub(m);
        });
        s.route("POST", "member/clearWx", c -> {
            JsonObject m = c.member();
            payPwd(m, c.f("pwd"));
            for (String f : new String[]{"wxappopenid", "wxappnick", "wxappheadimg"}) m.remove(f);
            return pub(m);
        });
        s.route("POST", "member/withdraw/apply", c -> {
            JsonObject m = c.member();
            int type = c.qInt("applytype", 0);
            BigDecimal money;
            try {
                money = new BigDecimal(c.need("money")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new Fail("金额格式不正确");
            }
            if (money.signum() <= 0) throw new Fail("金额须大于0");
            if (money.compareTo(money(m, "balance")) > 0) throw new Fail("余额不足");
            payPwd(m, c.f("paypwd"));
            String remark;
            if (type == 1) {
                if (str(m, "wxappopenid").isEmpty()) throw new Fail("您还未绑定微信");
                if (money.compareTo(BigDecimal.valueOf(20000)) > 0) throw new Fail("微信提现单笔不能超过20000元");
                remark = "提现到微信 " + str(m, "wxappnick");
            } else if (type == 3) {
                JsonObject b = st.find("bank", "memberid", num(m, "id"));
                if (b == null) throw new Fail("您还未绑定银行卡");
                code(st, str(m, "mobile"), "sms_withdraw_apply", c.q("code"));
                String no = str(b, "bankno");
                remark = "提现到" + str(b, "bank") + "(尾号" + no.substring(no.length() - 4) + ")";
            } else throw new Fail("不支持的提现方式");
            m.addProperty("balance", money(m, "balance").subtract(money));
            credit(st, num(m, "id"), remark, money.negate(), "TX");
            return null;
        });

        // sales statistics
        s.route("GET", "member/sale", c -> {
            JsonObject m = c.member();
            if (c.q("subagentid") != null) {
                JsonObject sub = st.find("member", "id", c.q("subagentid"));
                if (sub == null || num(sub, "agentid") != num(m, "id")) throw new Fail("该成员不在您的团队");
                m = sub;
            }
            return stats(st, m, YearMonth.now());
        });
        s.route("GET", "member/sale/month", c -> {
            JsonObject m = c.member();
            try {
                return stats(st, m, YearMonth.parse(c.need("month")));
            } catch (java.time.format.DateTimeParseException e) {
                throw new Fail("月份格式不正确");
            }
        });
        s.route("GET", "member/sale/storeV2", c -> {
            BigDecimal[] money = {BigDecimal.ZERO, BigDecimal.ZERO};
            int[] n = new int[2];
            for (JsonObject r : st.where("order", "storeid", num(c.member(), "id")))
                if (paid(r)) {
                    int i = num(r, "commissionstatus") == 1 ? 1 : 0;
                    n[i]++;
                    money[i] = money[i].add(money(r, "commissionprice"));
                }
            JsonObject o = new JsonObject();
            o.addProperty("money_wait", fmt(money[0]));
            o.addProperty("num_wait", String.valueOf(n[0]));
            o.addProperty("money_already", fmt(money[1]));
            o.addProperty("num_already", String.valueOf(n[1]));
            return o;
        });

        // team / invitations
        s.route("GET", "member/agent/invitation/list", c -> {
            JsonObject m = c.member();
            String kw = c.q("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : team(st, m, null)) {
                int status = num(t, "agentstatus");
                if (c.q("status") != null ? status != c.qInt("status", 0) : status < 0) continue;
                if (kw != null && !(str(t, "nickname") + " " + str(t, "realname") + " " + str(t, "mobile")).contains(kw)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(t, "id"));
                o.addProperty("uid", num(t, "id"));
                o.addProperty("agentid", num(t, "agentid"));
                o.addProperty("status", status);
                for (String f : new String[]{"nickname", "avatar", "mobile"}) o.addProperty(f, str(t, f));
                o.addProperty("createtime", num(t, "createtime"));
                o.addProperty("suretime", num(t, "suretime"));
                rows.add(o);
            }
            rows.sort((a, b) -> num(b, "createtime") - num(a, "createtime"));
            return Store.array(ShopServer.page(rows, c.page()));
        });
        s.route("GET", "member/agent/invitation/nums", c -> {
            long month = YearMonth.now().atDay(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            List<JsonObject> team = team(st, c.member(), 1);
            int news = 0;
            for (JsonObject t : team) if (num(t, "suretime") >= month) news++;
            JsonObject o = new JsonObject();
            o.addProperty("nums", team.size());
            o.addProperty("news", news);
            return o;
        });
        s.route("POST", "member/agent/invitation/change", c -> {
            JsonObject m = c.member(), b = c.json();
            JsonObject t = st.find("member", "id", num(b, "id"));
            int status = num(b, "status");
            if (t == null || num(t, "agentid") != num(m, "id") || num(t, "agentstatus") != 0) throw new Fail("该申请不存在或已处理");
            if (status != 1 && status != -1) throw new Fail("状态不正确");
            t.addProperty("agentstatus", status);
            t.addProperty("suretime", now());
            if (status == 1) t.addProperty("isagent", 1);
            return null;
        });
    }

    /** A member's sales: own (p_) and with his confirmed team (t_); bonus = month sales x the team month's rate. */
    static ShopServer.Reply stats(Store st, JsonObject m, YearMonth month) {
        ZoneId z = ZoneId.systemDefault();
        long today = LocalDate.now(z).atStartOfDay(z).toEpochSecond(), end = Long.MAX_VALUE;
        long from = month.atDay(1).atStartOfDay(z).toEpochSecond(), to = month.plusMonths(1).atDay(1).atStartOfDay(z).toEpochSecond();
        List<String> own = new ArrayList<>(), all = new ArrayList<>();
        own.add(str(m, "id"));
        all.add(str(m, "id"));
        for (JsonObject t : team(st, m, 1)) all.add(str(t, "id"));
        BigDecimal pm = sales(st, own, from, to), tm = sales(st, all, from, to);
        int rate = 0;
        while (rate < TIER.length && tm.compareTo(BigDecimal.valueOf(TIER[rate])) >= 0) rate++;
        BigDecimal r = BigDecimal.valueOf(RATE[rate], 2);
        JsonObject o = new JsonObject();
        o.addProperty("p_today", fmt(sales(st, own, today, end)));
        o.addProperty("p_month", fmt(pm));
        o.addProperty("p_total", fmt(sales(st, own, 0, end)));
        o.addProperty("t_today", fmt(sales(st, all, today, end)));
        o.addProperty("t_month", fmt(tm));
        o.addProperty("t_total", fmt(sales(st, all, 0, end)));
        o.addProperty("t_num", String.valueOf(all.size() - 1));
        o.addProperty("p_bonus", fmt(pm.multiply(r)));
        o.addProperty("t_bonus", fmt(tm.multiply(r)));
        return new ShopServer.Reply(o, month + " 团队销量" + fmt(tm) + "元，返点" + RATE[rate] + "%");
    }

    /** Sum of the price of paid, sent or finished orders of these members, paid in [from, to). */
    /** Paid, sent, signed for (30) or finished. */
    static boolean paid(JsonObject o) {
        int s = num(o, "status");
        return s >= 1 && s <= 3 || s == 30;
    }

    static BigDecimal sales(Store st, List<String> members, long from, long to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : st.table("order")) {
            long t = num(o, "paytime") > 0 ? num(o, "paytime") : num(o, "createtime");
            if (paid(o) && members.contains(str(o, "memberid")) && t >= from && t < to)
                sum = sum.add(money(o, "price"));
        }
        return sum;
    }

    /** The members a member invited, with this agentstatus (any when null), newest first. */
    static List<JsonObject> team(Store st, JsonObject m, Integer status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("member", "agentid", num(m, "id")))
            if (status == null || num(t, "agentstatus") == status) out.add(t);
        return out;
    }

    /** Adds a wallet record. */
    static void credit(Store st, int memberid, String remark, BigDecimal num, String prefix) {
        JsonObject r = new JsonObject();
        r.addProperty("memberid", memberid);
        r.addProperty("createtime", now());
        r.addProperty("remark", remark);
        r.addProperty("num", (num.signum() > 0 ? "+" : "") + fmt(num));
        r.addProperty("sncode", prefix + System.currentTimeMillis() + memberid);
        st.insert("credit", r);
    }

    /** A member as the app sees it: without password hashes and ID number. */
    static JsonObject pub(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("pwd");
        o.remove("paypwd");
        o.remove("idcard");
        return o;
    }

    static void code(Store st, String mobile, String temp, String code) throws Fail {
        if (!st.checkCode(mobile, temp, code)) throw new Fail("验证码错误");
    }

    static void payPwd(JsonObject m, String pwd) throws Fail {
        if (str(m, "paypwd").isEmpty()) throw new Fail("请先实名认证并设置支付密码");
        if (!str(m, "paypwd").equals(pwd)) throw new Fail("支付密码错误");
    }

    static String mobile(String mobile) throws Fail {
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return mobile;
    }

    static String newInvitationCode(Store st) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(chars.charAt((int) (Math.random() * chars.length())));
            code = b.toString();
        } while (st.find("member", "invitationcode", code) != null);
        return code;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int num(JsonObject o, String f) {
        try {
            return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(JsonObject o, String f) {
        try {
            return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsBigDecimal() : BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
