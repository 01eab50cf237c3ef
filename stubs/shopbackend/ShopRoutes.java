/*
 * Stand-in for the remote backend's shop endpoints: content (ads, home, notices, articles, Q&A), catalogue, seckill,
 * cart, coupons, addresses, dispatch, orders, refunds, exchange (换购), plus a few back-office routes (admin/...) that
 * stand in for the shop staff (ship, sign, refund check, invoice) so tests can move orders on.
 * Tables (rows carry the app's model field names; times are epoch seconds; money is a JSON number, 2 decimals):
 *   category  GoodsCategory (id, name, description, adbimg, adburl, displayorder)
 *   goods     GoodsDetail fields (id, title, thumb, thumbs, marketprice(2), agentprice(2), productprice, istime,
 *             timestart, timeend, hasoption, isnew, ishot, isrecommand, isdiscount, issendfree, weight (g), unit,
 *             content, params, showsales) + pcates (category id), status (1 on sale), total (stock), sales (int),
 *             saleprice(2) (counts as sales), commission (per unit, to the store), spectitle; exchange goods:
 *             isexchange 1, exchangetype (1 by amount, 2 by count), exchangeprice, exchangenum. "2" prices apply
 *             while istime=1 and timestart < now < timeend. Members pay agentprice; exchange goods cost marketprice.
 *   option    GoodsSpecItem (id, title, stock, weight, marketprice(2), agentprice(2), saleprice(2)) + goodsid
 *   ad        Ad (thumb, link, type, title, timeout) + position ("1" splash, "2" pop-up, "3" home banner), displayorder
 *   notice    Notice (id, title, content, istop "1"/"0", createtime, link, thumb, detail); noticeRead: noticeid, memberid
 *   article   Article (id, title, content, date, category = article/list cid, readnum, mp, link, video_url, thumbs)
 *   collect   memberid, aid, createtime
 *   qa        QaCategory (name, qas [{title, content}])
 *   coupon    Coupon template (id, name, backtype 0 amount/1 discount, deduct, discount (折), enough, timelimit,
 *             timedays, timestart, timeend, total (0 unlimited), iscenter, limitgoodcatetype, limitgoodcateids "1,2",
 *             limitgoodcatenames); memberCoupon: memberid, couponid, gettime, used, usetime, ordersn (its id is
 *             the Coupon.id the app sees in member/coupon/list and sends back as couponid)
 *   sale      full-reduction rules: name, enough, deduct (best one applies -> discountprice, saleInfoList)
 *   dispatch  DispatchInfo (type 1 express, 2 city express; isdefault, enabled, calculatetype 0 by weight/1 by
 *             count, firstweight/firstprice/secondweight/secondprice, firstnum/firstnumprice/secondnum/secondnumprice,
 *             freeprice)
 *   seckillTime SeckillTime (id, taskid, roomid, time = hour); seckill: id (= skid), timeid, goodsid, optionid, price,
 *             total, sales
 *   cart      MemberCart (id, goodsid, optionid, total, selected) + memberid, createtime
 *   address   MemberAddress + memberid
 *   order     OrderInfo fields + memberid, storeid (buyer's agentid: the store that sold it), saleprice, signtime,
 *             deleted, routes [{step, time}]; goodsList/exchangeGoodsList rows are OrderGoods (+ saleprice, weight,
 *             pcates). status 0 unpaid (-> -2 after timeout), 1 paid, 2 sent, 30 signed for (refund may be asked),
 *             3 finished (2 after 10 days, 30 after 7 days), -1 cancelled/refunded, -2 expired. Exchange orders have
 *             isexchange 1 and parentordersn. commissionstatus turns 1 four days after sendtime.
 *   refund    RefundOrder fields + memberid; status 0 applying, 1 done, -1 refused
 */
package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopbackend.ShopServer.Call;
import shopbackend.ShopServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class ShopRoutes {
    static final int DAY = 86400;
    static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);

    static void register(ShopServer s) {
        // content
        add(s, "GET", "home/ad", c -> ads(c.store, c.need("position")));
        add(s, "GET", "home/data", c -> {
            Store st = c.store;
            JsonObject o = new JsonObject();
            o.add("advs", ads(st, "3"));
            List<JsonObject> ns = notices(c);
            o.add("notices", Store.array(ns.subList(0, Math.min(5, ns.size()))));
            o.add("goodsInfos", Store.array(goods(st, g -> i(g, "isrecommand") == 1)));
            o.add("discountGoods", Store.array(goods(st, g -> i(g, "isdiscount") == 1)));
            return o;
        });
        for (String p : new String[]{"notice/listV2", "notice/list"}) add(s, "GET", p, c -> Store.array(ShopServer.page(notices(c), c.page())));
        add(s, "POST", "notice/read", c -> {
            JsonObject m = c.member();
            if (c.store.find("notice", "id", c.need("id")) == null) throw new Fail("公告不存在");
            if (readOf(c.store, m, c.qInt("id", 0)) == null) c.store.insert("noticeRead", row("noticeid", c.qInt("id", 0), "memberid", id(m)));
            return null;
        });
        add(s, "GET", "article/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : c.store.where("article", "category", c.need("cid")))
                if (kw(c.q("keyword"), a, "title", "content")) out.add(article(c.store, a, opt(c)));
            out.sort(Comparator.comparing((JsonObject a) -> s(a, "date")).thenComparing(a -> i(a, "id")).reversed());
            return Store.array(ShopServer.page(out, c.page()));
        });
        add(s, "GET", "member/artcle/collects", c -> {
            JsonObject m = c.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : mine(c.store, "collect", m)) {
                JsonObject a = c.store.find("article", "id", i(k, "aid"));
                if (a != null) out.add(0, article(c.store, a, m));
            }
            return Store.array(ShopServer.page(out, c.page()));
        });
        add(s, "POST", "member/artcle/collect", c -> {
            JsonObject m = c.member();
            if (c.store.find("article", "id", c.need("aid")) == null) throw new Fail("文章不存在");
            if (collectOf(c.store, m, c.qInt("aid", 0)) == null)
                c.store.insert("collect", row("memberid", id(m), "aid", c.qInt("aid", 0), "createtime", now()));
            return new ShopServer.Reply(null, "收藏成功");
        });
        add(s, "DELETE", "member/artcle/collect", c -> {
            c.store.table("collect").remove(collectOf(c.store, c.member(), c.qInt("aid", 0)));
            return new ShopServer.Reply(null, "已取消收藏");
        });
        add(s, "GET", "qa/all", c -> Store.array(copies(c.store.table("qa"))));

        // catalogue and seckill
        add(s, "GET", "goods/categories", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : sorted(c.store.table("category"))) {
                JsonObject o = k.deepCopy();
                o.add("list", Store.array(goods(c.store, g -> s(g, "pcates").equals(s(k, "id")))));
                out.add(o);
            }
            return Store.array(out);
        });
        add(s, "GET", "goods/list", c -> Store.array(ShopServer.page(goods(c.store, g -> kw(c.q("keyword"), g, "title")), c.page())));
        add(s, "GET", "goods/detail", c -> detail(c.store, onSale(c.store, c.qInt("id", 0))));
        add(s, "GET", "goods/specs", c -> specs(c.store, onSale(c.store, c.qInt("id", 0))));
        add(s, "GET", "seckill/today", c -> {
            List<JsonObject> out = copies(c.store.table("seckillTime"));
            out.sort(Comparator.comparing(t -> i(t, "time")));
            return Store.array(out);
        });
        add(s, "GET", "seckill/goods", c -> {
            // the app sends SeckillTime.id as "time"; an hour within the task is taken as well
            JsonObject t = c.store.find("seckillTime", "id", c.need("time"));
            for (JsonObject x : c.store.where("seckillTime", "time", c.q("time")))
                if (t == null && s(x, "taskid").equals(c.q("taskid")) && s(x, "roomid").equals(c.q("roomid"))) t = x;
            List<JsonObject> out = new ArrayList<>();
            if (t != null) for (JsonObject k : c.store.where("seckill", "timeid", id(t))) {
                JsonObject g = c.store.find("goods", "id", i(k, "goodsid")), o = new JsonObject();
                if (g == null) continue;
                JsonObject opt = c.store.find("option", "id", i(k, "optionid"));
                o.addProperty("id", s(k, "id"));
                for (String f : new String[]{"title", "thumb", "productprice", "hasoption"}) o.add(f, g.get(f));
                o.add("thumbs", detail(c.store, g).get("thumbs"));
                o.addProperty("goodsid", id(g));
                o.addProperty("marketprice", price(g, opt, "marketprice"));
                o.addProperty("agentprice", m(d(k, "price")));
                o.addProperty("total", i(k, "total"));
                o.addProperty("sales", i(k, "sales"));
                o.addProperty("timeid", id(t));
                o.addProperty("taskid", i(t, "taskid"));
                o.addProperty("roomid", i(t, "roomid"));
                o.addProperty("optionid", i(k, "optionid"));
                o.addProperty("optionname", opt == null ? null : s(opt, "title"));
                out.add(o);
            }
            return Store.array(out);
        });
        add(s, "GET", "seckill/detail", c -> {
            JsonObject k = c.store.find("seckill", "id", c.need("skid"));
            JsonObject g = k == null ? null : c.store.find("goods", "id", i(k, "goodsid"));
            if (g == null || i(g, "status") != 1) throw new Fail("秒杀商品不存在");
            if (i(k, "sales") >= i(k, "total")) throw new Fail("秒杀商品已抢光");
            JsonObject opt = c.store.find("option", "id", i(k, "optionid")), o = detail(c.store, g);
            if (opt != null) o.addProperty("title", s(g, "title") + " " + s(opt, "title"));
            for (String f : new String[]{"agentprice", "agentprice2"}) o.addProperty(f, m(d(k, "price")));
            for (String f : new String[]{"marketprice", "marketprice2"}) o.addProperty(f, price(g, opt, "marketprice"));
            o.addProperty("istime", 0);
            o.addProperty("hasoption", 0);
            o.add("specs", new JsonArray());
            o.addProperty("total", i(k, "total") - i(k, "sales"));
            return o;
        });

        // cart
        add(s, "GET", "member/cart/findMemberCartList", c -> {
            JsonObject m = c.member(), o = new JsonObject();
            JsonArray carts = new JsonArray(), invalid = new JsonArray();
            List<String> in = new ArrayList<>();
            for (JsonObject r : mine(c.store, "cart", m)) {
                JsonObject ci = cartInfo(c.store, r);
                (valid(ci) ? carts : invalid).add(ci);
                in.add(s(r, "goodsid"));
            }
            o.add("carts", carts);
            o.add("invalid", invalid);
            List<JsonObject> rec = goods(c.store, g -> i(g, "isrecommand") == 1 && !in.contains(s(g, "id")));
            o.add("goodsInfos", Store.array(rec.subList(0, Math.min(6, rec.size()))));
            return o;
        });
        add(s, "POST", "member/cart/info", c -> {
            JsonObject m = c.member(), b = c.json();
            int total = Math.max(1, i(b, "total"));
            JsonObject r = null;
            for (JsonObject x : mine(c.store, "cart", m))
                if (i(x, "goodsid") == i(b, "goodsid") && i(x, "optionid") == i(b, "optionid")) r = x;
            JsonObject l = line(c.store, i(b, "goodsid"), i(b, "optionid"), total + (r == null ? 0 : i(r, "total")), false);
            if (i(l, "isexchange") == 1) throw new Fail("换购商品不能加入购物车");
            if (r == null)
                c.store.insert("cart", row("memberid", id(m), "goodsid", i(b, "goodsid"), "optionid", i(l, "optionid"), "total", total, "selected", 1, "createtime", now()));
            else r.addProperty("total", i(l, "total"));
            return new ShopServer.Reply(null, "已加入购物车");
        });
        add(s, "PUT", "member/cart/info", c -> {
            JsonObject b = c.json(), r = mineById(c.store, "cart", c.member(), i(b, "id"));
            if (r == null) throw new Fail("购物车中没有该商品");
            if (has(b, "total")) {
                line(c.store, i(r, "goodsid"), i(r, "optionid"), i(b, "total"), false);
                r.addProperty("total", i(b, "total"));
            }
            if (has(b, "selected")) r.addProperty("selected", i(b, "selected") == 1 ? 1 : 0);
            return null;
        });
        add(s, "DELETE", "member/cart/info", c -> {
            JsonObject r = mineById(c.store, "cart", c.member(), i(c.json(), "id"));
            if (r == null) throw new Fail("购物车中没有该商品");
            c.store.table("cart").remove(r);
            return null;
        });
        add(s, "POST", "member/cart/select", c -> {
            for (JsonObject r : mine(c.store, "cart", c.member())) r.addProperty("selected", c.qInt("status", 1) == 1 ? 1 : 0);
            return null;
        });
        add(s, "DELETE", "member/cart/clear", c -> {
            c.store.table("cart").removeAll(mine(c.store, "cart", c.member()));
            return null;
        });
        add(s, "DELETE", "member/cart/invalid", c -> {
            for (JsonObject r : mine(c.store, "cart", c.member()))
                if (!valid(cartInfo(c.store, r))) c.store.table("cart").remove(r);
            return null;
        });

        // coupons
        add(s, "GET", "coupon/public/list", c -> {
            JsonObject m = opt(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.store.where("coupon", "iscenter", 1)) {
                if (i(t, "timelimit") == 1 && now() > i(t, "timeend")) continue;
                JsonObject o = t.deepCopy();
                o.addProperty("isget", 0);
                if (m != null) for (JsonObject mc : mine(c.store, "memberCoupon", m)) if (i(mc, "couponid") == id(t)) o.addProperty("isget", 1);
                out.add(o);
            }
            return Store.array(ShopServer.page(out, c.page()));
        });
        add(s, "POST", "member/coupon/receive", c -> {
            JsonObject m = c.member(), t = c.store.find("coupon", "id", c.need("couponid"));
            if (t == null || i(t, "iscenter") != 1) throw new Fail("优惠券不存在");
            if (i(t, "timelimit") == 1 && now() > i(t, "timeend")) throw new Fail("优惠券已过期");
            List<JsonObject> got = c.store.where("memberCoupon", "couponid", id(t));
            for (JsonObject mc : got) if (i(mc, "memberid") == id(m)) throw new Fail("您已领取过该优惠券");
            if (i(t, "total") > 0 && got.size() >= i(t, "total")) throw new Fail("优惠券已领完");
            c.store.insert("memberCoupon", row("memberid", id(m), "couponid", id(t), "gettime", now(), "used", 0, "usetime", 0, "ordersn", ""));
            return new ShopServer.Reply(null, "领取成功");
        });
        add(s, "GET", "member/coupon/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject mc : mine(c.store, "memberCoupon", c.member())) {
                JsonObject o = coupon(c.store, mc);
                if (o != null && i(o, "cstatus") == c.qInt("status", 0)) out.add(0, o);
            }
            return Store.array(ShopServer.page(out, c.page()));
        });

        // addresses and dispatch
        add(s, "GET", "member/address/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine(c.store, "address", c.member()))
                if (kw(c.q("keyword"), a, "realname", "mobile", "province", "city", "area", "address")) out.add(a.deepCopy());
            out.sort(Comparator.comparing(a -> -i(a, "isdefault")));
            return Store.array(out);
        });
        add(s, "POST", "member/address/info", c -> {
            JsonObject m = c.member(), a = new JsonObject();
            a.addProperty("memberid", id(m));
            address(c.store, m, a, c.json());
            c.store.insert("address", a);
            return null;
        });
        add(s, "PUT", "member/address/info", c -> {
            JsonObject m = c.member(), a = mineById(c.store, "address", m, i(c.json(), "id"));
            if (a == null) throw new Fail("地址不存在");
            address(c.store, m, a, c.json());
            return null;
        });
        add(s, "DELETE", "member/address/info", c -> {
            JsonObject m = c.member(), a = mineById(c.store, "address", m, i(c.json(), "id"));
            if (a == null) throw new Fail("地址不存在");
            c.store.table("address").remove(a);
            List<JsonObject> rest = mine(c.store, "address", m);
            if (i(a, "isdefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isdefault", 1);
            return null;
        });
        add(s, "GET", "dispatch/list.simple", c -> dispatches(c.store, true));
        add(s, "GET", "dispatch/list", c -> dispatches(c.store, false));

        // orders
        add(s, "POST", "member/order/preview", c -> {
            JsonObject m = c.member(), b = c.json(), in = new JsonObject();
            JsonArray list = new JsonArray();
            if (has(b, "goodsid")) {
                list.add(row("goodsid", i(b, "goodsid"), "optionid", i(b, "optionid"), "total", Math.max(1, i(b, "total"))));
                in.addProperty("isexchange", i(b, "isexchange"));
                in.add("parentordersn", b.get("parentordersn"));
            } else for (JsonObject r : mine(c.store, "cart", m))
                if (i(r, "selected") == 1 && valid(cartInfo(c.store, r))) list.add(r.deepCopy());
            in.add("goodsList", list);
            return build(c.store, m, in);
        });
        add(s, "POST", "member/order/preskview", c -> build(c.store, c.member(), row("skid", c.qInt("skid", 0))));
        add(s, "POST", "member/order/calculation", c -> build(c.store, c.member(), c.json()));
        add(s, "POST", "member/order/create", c -> create(c.store, c.member(), c.json()));
        add(s, "POST", "member/order/pay", c -> pay(c, c.member(), order(c.store, c.member(), c.need("ordersn"), false)));
        add(s, "GET", "member/order/list", c -> orders(c, 0));
        add(s, "GET", "member/order/detail", c -> out(c.store, order(c.store, c.member(), c.need("ordersn"), true)));
        add(s, "POST", "member/order/cancel", c -> {
            JsonObject m = c.member(), o = order(c.store, m, s(c.json(), "ordersn"), false);
            if (i(o, "status") == 1) {
                JsonObject r = refund(c.store, o, row("rtype", 0, "reason", "取消订单", "applyprice", d(o, "price")));
                refunded(c.store, o, r);
            } else if (i(o, "status") == 0) {
                close(c.store, o, -1);
            } else throw new Fail("当前订单状态不能取消");
            return null;
        });
        add(s, "POST", "member/order/finish", c -> {
            JsonObject o = order(c.store, c.member(), s(c.json(), "ordersn"), false);
            if (i(o, "status") != 2 && i(o, "status") != 30) throw new Fail("当前订单状态不能确认收货");
            finish(o);
            return null;
        });
        add(s, "DELETE", "member/order/delete", c -> {
            JsonObject o = order(c.store, c.member(), s(c.json(), "ordersn"), false);
            if (i(o, "status") >= 0 && i(o, "status") != 3) throw new Fail("当前订单状态不能删除");
            o.addProperty("deleted", 1);
            return null;
        });
        add(s, "GET", "member/order/routes", c -> {
            JsonObject o = order(c.store, c.member(), c.need("ordersn"), true), r = new JsonObject();
            JsonArray routes = new JsonArray();
            for (JsonElement e : arr(o, "routes")) routes.add(e.deepCopy());
            r.addProperty("status", routes.size() > 0 ? "OK" : "NONE");
            r.add("routes", routes);
            for (String f : new String[]{"express", "expresscom", "expresssn"}) r.addProperty(f, s(o, f));
            return r;
        });
        add(s, "POST", "member/order/invoice", c -> {
            JsonObject b = c.json(), o = order(c.store, c.member(), s(b, "ordersn"), false), v = new JsonObject();
            if (i(o, "status") != 3) throw new Fail("订单完成后才能申请发票");
            if (has(o, "invoice")) throw new Fail("该订单已申请发票");
            if (s(b, "name").isEmpty() || s(b, "mail").isEmpty() || (i(b, "nametype") == 2 && s(b, "code").isEmpty()))
                throw new Fail("请填写完整的发票信息");
            for (String f : new String[]{"ordersn", "name", "mail", "code", "nametype"}) v.add(f, b.get(f));
            v.addProperty("status", 0);
            v.addProperty("createtime", now());
            v.addProperty("sendtime", 0);
            v.addProperty("content", "商品明细，金额￥" + m(d(o, "price")));
            o.add("invoice", v);
            return new ShopServer.Reply(null, "发票申请已提交");
        });
        add(s, "GET", "member/order/stores", c -> {
            JsonObject m = c.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.store.where("order", "storeid", id(m)))
                if (i(o, "status") != 0 && i(o, "status") != -2 && kwOrder(c.q("keyword"), o)) out.add(0, out(c.store, o));
            return Store.array(ShopServer.page(out, c.page()));
        });

        // refunds
        add(s, "POST", "member/order/refund", c -> {
            JsonObject b = c.json(), o = order(c.store, c.member(), s(b, "ordersn"), false);
            if (i(o, "status") != 2 && i(o, "status") != 30) throw new Fail("当前订单状态不能申请退款");
            if (s(b, "reason").isEmpty()) throw new Fail("请选择退款原因");
            BigDecimal p = has(b, "applyprice") ? d(b, "applyprice") : d(o, "price");
            if (p.signum() <= 0 || p.compareTo(d(o, "price")) > 0) throw new Fail("退款金额不能超过订单金额");
            b.addProperty("applyprice", p);
            refund(c.store, o, b);
            return new ShopServer.Reply(null, "退款申请已提交");
        });
        add(s, "GET", "member/order/refund", c -> {
            JsonObject r = mineById(c.store, "refund", c.member(), c.qInt("rid", 0));
            if (r == null) throw new Fail("退款单不存在");
            return r.deepCopy();
        });
        add(s, "GET", "member/order/refunds", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : mine(c.store, "refund", c.member()))
                if (kw(c.q("keyword"), r, "ordersn", "refundno", "reason") || kwGoods(c.q("keyword"), r)) out.add(0, r.deepCopy());
            return Store.array(ShopServer.page(out, c.page()));
        });

        // exchange (换购)
        add(s, "GET", "member/exchange/goods/calculation/status", c -> {
            c.member();
            return !exchangeable(c.store, money(c.q("price")), c.qInt("num", 0)).isEmpty();
        });
        add(s, "GET", "member/exchange/goods/calculation/list", c -> {
            c.member();
            return Store.array(exchangeable(c.store, money(c.q("price")), c.qInt("num", 0)));
        });
        add(s, "GET", "member/exchange/order/goods/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : mine(c.store, "order", c.member())) {
                if (i(o, "isexchange") == 1 || i(o, "deleted") == 1 || !paid(o)) continue;
                BigDecimal[] q = quota(c.store, o);
                List<JsonObject> ex = exchangeable(c.store, q[0], q[1].intValue());
                if (ex.isEmpty()) continue;
                JsonObject r = new JsonObject();
                for (String f : new String[]{"id", "ordersn", "goodsnum", "goodsprice", "price", "paytime", "address", "goodsList", "status", "createtime"})
                    r.add(f, o.get(f));
                r.addProperty("exchangetype", 0);
                r.addProperty("exchangeprice", m(q[0]));
                r.addProperty("exchangenum", q[1].intValue());
                r.add("exchangeGoodsList", Store.array(ex));
                out.add(0, r);
            }
            return Store.array(ShopServer.page(out, c.page()));
        });
        add(s, "GET", "member/exchange/order/list", c -> orders(c, 1));

        // the shop's back office: ship (status 2) or sign for (30) an order, check a refund, issue an invoice
        add(s, "POST", "admin/order/status", c -> {
            JsonObject o = c.store.find("order", "ordersn", c.need("ordersn"));
            int to = c.qInt("status", 2), t = now();
            if (o == null) throw new Fail("订单不存在");
            String step;
            if (to == 2 && i(o, "status") == 1) {
                o.addProperty("expresscom", c.q("expresscom") == null ? "示例快递" : c.q("expresscom"));
                o.addProperty("express", "shili");
                o.addProperty("expresssn", c.q("expresssn") == null ? "SL" + (1000000000L + t) : c.q("expresssn"));
                o.addProperty("sendtime", t);
                step = "【已发货】包裹已由" + s(o, "expresscom") + "揽收，运单号 " + s(o, "expresssn");
            } else if (to == 30 && i(o, "status") == 2) {
                o.addProperty("signtime", t);
                step = "【已签收】收件人：" + s(o, "realname");
            } else throw new Fail("当前订单状态不能改为 " + to);
            JsonArray routes = new JsonArray();
            routes.add(row("step", step, "time", date(t)));
            routes.addAll(arr(o, "routes"));
            o.add("routes", routes);
            o.addProperty("status", to);
            return null;
        });
        add(s, "POST", "admin/refund/check", c -> {
            JsonObject r = c.store.find("refund", "id", c.need("rid"));
            if (r == null || i(r, "status") != 0) throw new Fail("退款单不存在或已处理");
            JsonObject o = c.store.find("order", "ordersn", s(r, "ordersn"));
            r.addProperty("reply", c.q("reply") == null ? "" : c.q("reply"));
            if (c.qInt("status", 1) == 1) refunded(c.store, o, r);
            else {
                r.addProperty("status", -1);
                o.addProperty("refundstate", 0);
            }
            return null;
        });
        add(s, "POST", "admin/order/invoice", c -> {
            JsonObject o = c.store.find("order", "ordersn", c.need("ordersn"));
            if (o == null || !has(o, "invoice")) throw new Fail("该订单没有发票申请");
            JsonObject v = o.getAsJsonObject("invoice");
            v.addProperty("status", 1);
            v.addProperty("sendtime", now());
            v.addProperty("img", c.q("img") == null ? "invoice/" + s(o, "ordersn") + ".jpg" : c.q("img"));
            return null;
        });
    }

    /** Every route first moves orders on in time (expiry, auto-finish, commission settlement). */
    static void add(ShopServer s, String method, String path, ShopServer.Route r) {
        s.route(method, path, c -> {
            tick(c.store);
            return r.handle(c);
        });
    }

    static void tick(Store st) {
        int t = now();
        for (JsonObject o : st.table("order")) {
            int status = i(o, "status");
            if (status == 0 && t > i(o, "timeout")) close(st, o, -2);
            else if (status == 2 && t > i(o, "sendtime") + 10 * DAY || status == 30 && t > i(o, "signtime") + 7 * DAY) finish(o);
            if (i(o, "commissionstatus") == 0 && paid(o) && i(o, "sendtime") > 0 && t >= i(o, "sendtime") + 4 * DAY)
                o.addProperty("commissionstatus", 1);
        }
    }

    // ---- content

    static JsonArray ads(Store st, String position) {
        return Store.array(copies(sorted(st.where("ad", "position", position))));
    }

    static List<JsonObject> notices(Call c) {
        JsonObject m = opt(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : c.store.table("notice")) {
            JsonObject o = n.deepCopy();
            o.addProperty("isread", m != null && readOf(c.store, m, id(n)) != null ? "1" : "0");
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject n) -> s(n, "istop")).thenComparing(n -> i(n, "createtime")).reversed());
        return out;
    }

    static JsonObject readOf(Store st, JsonObject m, int noticeid) {
        for (JsonObject r : st.where("noticeRead", "noticeid", noticeid)) if (i(r, "memberid") == id(m)) return r;
        return null;
    }

    static JsonObject collectOf(Store st, JsonObject m, int aid) {
        for (JsonObject r : mine(st, "collect", m)) if (i(r, "aid") == aid) return r;
        return null;
    }

    static JsonObject article(Store st, JsonObject a, JsonObject m) {
        JsonObject o = a.deepCopy();
        o.addProperty("collect", m != null && collectOf(st, m, id(a)) != null ? 1 : 0);
        return o;
    }

    // ---- catalogue

    /** Goods on sale (not exchange goods) that pass the filter, by displayorder then id. */
    static List<JsonObject> goods(Store st, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : sorted(st.table("goods"))) if (i(g, "status") == 1 && i(g, "isexchange") == 0 && f.test(g)) out.add(g.deepCopy());
        return out;
    }

    static JsonObject onSale(Store st, int id) throws Fail {
        JsonObject g = st.find("goods", "id", id);
        if (g == null || i(g, "status") != 1) throw new Fail("商品不存在或已下架");
        return g;
    }

    static JsonObject detail(Store st, JsonObject g) {
        JsonObject o = g.deepCopy();
        if (!has(o, "thumbs")) {
            JsonArray a = new JsonArray();
            a.add(s(g, "thumb"));
            o.add("thumbs", a);
        }
        if (!has(o, "params")) o.add("params", new JsonArray());
        o.add("specs", specs(st, g));
        o.addProperty("sales", i(g, "sales"));
        return o;
    }

    /** The goods' one spec group (GoodsSpec: title, items = its options). */
    static JsonArray specs(Store st, JsonObject g) {
        JsonArray a = new JsonArray();
        List<JsonObject> opts = st.where("option", "goodsid", id(g));
        if (i(g, "hasoption") == 1 && !opts.isEmpty()) {
            JsonObject sp = new JsonObject();
            sp.addProperty("title", has(g, "spectitle") ? s(g, "spectitle") : "规格");
            sp.add("items", Store.array(copies(opts)));
            a.add(sp);
        }
        return a;
    }

    static boolean saleTime(JsonObject g) {
        int t = now();
        return i(g, "istime") == 1 && t > i(g, "timestart") && t < i(g, "timeend");
    }

    /** A price field of the option (else the goods), its "2" form in sale time. */
    static BigDecimal price(JsonObject g, JsonObject opt, String f) {
        String k = f + (saleTime(g) ? "2" : "");
        return m(opt != null && has(opt, k) ? d(opt, k) : d(g, k));
    }

    /** An order line (OrderGoods) for goods, option and quantity, checked against stock; exchange goods cost marketprice. */
    static JsonObject line(Store st, int goodsid, int optionid, int total, boolean market) throws Fail {
        JsonObject g = onSale(st, goodsid), opt = null;
        if (total < 1 || total > 999) throw new Fail("购买数量应为1-999");
        if (i(g, "hasoption") == 1) {
            opt = st.find("option", "id", optionid);
            if (opt == null || i(opt, "goodsid") != goodsid) throw new Fail("请选择商品规格");
        }
        if ((opt != null ? i(opt, "stock") : i(g, "total")) < total) throw new Fail(s(g, "title") + " 库存不足");
        BigDecimal unit = price(g, opt, market || i(g, "isexchange") == 1 ? "marketprice" : "agentprice");
        JsonObject l = row("goodsid", goodsid, "optionid", opt == null ? 0 : id(opt), "optionname", opt == null ? null : s(opt, "title"),
                "title", s(g, "title"), "thumb", s(g, "thumb"), "total", total, "price", unit, "realprice", m(unit.multiply(new BigDecimal(total))),
                "isexchange", i(g, "isexchange"), "saleprice", m(price(g, opt, "saleprice").multiply(new BigDecimal(total))),
                "weight", (opt != null && has(opt, "weight") ? d(opt, "weight") : d(g, "weight")).multiply(new BigDecimal(total)),
                "pcates", s(g, "pcates"));
        return l;
    }

    // ---- cart

    static JsonObject cartInfo(Store st, JsonObject r) {
        JsonObject o = r.deepCopy(), g = st.find("goods", "id", i(r, "goodsid")), opt = st.find("option", "id", i(r, "optionid"));
        if (g == null) g = row("title", "商品已删除", "status", 0);
        if (opt != null && i(opt, "goodsid") != i(r, "goodsid")) opt = null;
        for (String f : new String[]{"title", "shorttitle", "thumb", "istime", "timestart", "timeend", "productprice"}) if (has(g, f)) o.add(f, g.get(f));
        for (String f : new String[]{"agentprice", "marketprice", "saleprice"})
            for (String k : new String[]{f, f + "2"}) o.addProperty(k, m(opt != null && has(opt, k) ? d(opt, k) : d(g, k)));
        o.addProperty("weight", opt != null && has(opt, "weight") ? d(opt, "weight") : d(g, "weight"));
        o.addProperty("optiontitle", opt == null ? null : s(opt, "title"));
        o.addProperty("gstatus", i(g, "status") == 1 && i(g, "isexchange") == 0 && (i(g, "hasoption") == 0 || opt != null) ? 1 : 0);
        o.addProperty("gstock", opt != null ? i(opt, "stock") : i(g, "total"));
        return o;
    }

    static boolean valid(JsonObject cartInfo) {
        return i(cartInfo, "gstatus") == 1 && i(cartInfo, "gstock") > 0;
    }

    // ---- coupons

    /** A member's coupon as the app sees it (template fields, id = its memberCoupon id, cstatus 0/1/-1), or null. */
    static JsonObject coupon(Store st, JsonObject mc) {
        JsonObject t = st.find("coupon", "id", i(mc, "couponid"));
        if (t == null) return null;
        JsonObject o = t.deepCopy();
        for (String f : new String[]{"id", "couponid", "gettime", "used", "usetime"}) o.add(f, mc.get(f));
        o.addProperty("isget", 1);
        boolean expired = i(t, "timelimit") == 1 ? now() > i(t, "timeend") : i(t, "timedays") > 0 && now() > i(mc, "gettime") + i(t, "timedays") * DAY;
        o.addProperty("cstatus", i(mc, "used") == 1 ? 1 : expired ? -1 : 0);
        return o;
    }

    // ---- addresses and dispatch

    static void address(Store st, JsonObject m, JsonObject a, JsonObject b) throws Fail {
        if (s(b, "realname").trim().isEmpty() || s(b, "mobile").trim().isEmpty() || s(b, "address").trim().isEmpty())
            throw new Fail("请填写收货人、手机号和详细地址");
        for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address", "datavalue", "street", "lng", "lat"})
            a.addProperty(f, s(b, f));
        a.addProperty("iskaixian", i(b, "iskaixian") == 1 ? 1 : 0);
        List<JsonObject> all = mine(st, "address", m);
        boolean def = i(b, "isdefault") == 1 || all.isEmpty() || all.size() == 1 && all.get(0) == a;
        if (def) for (JsonObject x : all) x.addProperty("isdefault", 0);
        a.addProperty("isdefault", def ? 1 : 0);
    }

    static JsonArray dispatches(Store st, boolean simple) {
        JsonArray a = new JsonArray();
        for (JsonObject d : sorted(st.where("dispatch", "type", 1)))
            if (i(d, "enabled") == 1) a.add(simple ? row("id", id(d), "name", s(d, "name")) : d.deepCopy());
        return a;
    }

    static BigDecimal dispatchPrice(JsonObject dsp, BigDecimal weight, int num, BigDecimal amount) {
        if (dsp == null || num == 0 || d(dsp, "freeprice").signum() > 0 && amount.compareTo(d(dsp, "freeprice")) >= 0) return ZERO;
        boolean byNum = i(dsp, "calculatetype") == 1;
        BigDecimal q = byNum ? new BigDecimal(num) : weight, first = d(dsp, byNum ? "firstnum" : "firstweight"), step = d(dsp, byNum ? "secondnum" : "secondweight");
        BigDecimal p = d(dsp, byNum ? "firstnumprice" : "firstprice");
        if (q.compareTo(first) > 0 && step.signum() > 0)
            p = p.add(q.subtract(first).divide(step, 0, RoundingMode.CEILING).multiply(d(dsp, byNum ? "secondnumprice" : "secondprice")));
        return m(p);
    }

    // ---- orders

    /**
     * Computes an order (OrderInfo) from what the app sent: goodsList or skid, isexchange + parentordersn, exchangeGoodsList,
     * addressid, dispatchid / cityexpressstate / dispatchtype, couponid, remark. Nothing is stored.
     */
    static JsonObject build(Store st, JsonObject m, JsonObject in) throws Fail {
        boolean ex = i(in, "isexchange") == 1;
        int skid = i(in, "skid");
        JsonArray lines = new JsonArray(), exLines = new JsonArray();
        JsonObject parent = null;
        if (skid > 0) {
            JsonObject k = st.find("seckill", "id", skid);
            if (k == null) throw new Fail("秒杀商品不存在");
            if (i(k, "sales") >= i(k, "total")) throw new Fail("秒杀商品已抢光");
            JsonObject l = line(st, i(k, "goodsid"), i(k, "optionid"), 1, false);
            l.addProperty("price", m(d(k, "price")));
            l.addProperty("realprice", m(d(k, "price")));
            lines.add(l);
        } else if (has(in, "goodsList")) for (JsonElement e : in.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject(), l = line(st, i(g, "goodsid"), i(g, "optionid"), i(g, "total"), ex);
            if (i(l, "isexchange") != (ex ? 1 : 0)) throw new Fail(ex ? "该商品不是换购商品" : "换购商品只能换购");
            lines.add(l);
        }
        if (lines.size() == 0) throw new Fail("请选择要购买的商品");
        if (ex) {
            parent = st.find("order", "ordersn", s(in, "parentordersn"));
            if (parent == null || i(parent, "memberid") != id(m) || i(parent, "isexchange") == 1 || !paid(parent))
                throw new Fail("原订单不存在或未支付");
        } else if (skid == 0 && has(in, "exchangeGoodsList")) for (JsonElement e : in.getAsJsonArray("exchangeGoodsList")) {
            JsonObject g = e.getAsJsonObject(), l = line(st, i(g, "goodsid"), i(g, "optionid"), i(g, "total"), true);
            if (i(l, "isexchange") != 1) throw new Fail("该商品不是换购商品");
            exLines.add(l);
        }
        BigDecimal goodsprice = ZERO, exprice = ZERO, saleprice = ZERO, weight = BigDecimal.ZERO;
        int num = 0, shipped = 0;
        List<String> cates = new ArrayList<>();
        for (JsonArray a : new JsonArray[]{lines, exLines})
            for (JsonElement e : a) {
                JsonObject l = e.getAsJsonObject(), g = st.find("goods", "id", i(l, "goodsid"));
                if (a == lines) {
                    goodsprice = goodsprice.add(d(l, "realprice"));
                    saleprice = saleprice.add(d(l, "saleprice"));
                    num += i(l, "total");
                    if (!cates.contains(s(l, "pcates"))) cates.add(s(l, "pcates"));
                } else exprice = exprice.add(d(l, "realprice"));
                if (i(g, "issendfree") == 0) {
                    weight = weight.add(d(l, "weight"));
                    shipped += i(l, "total");
                }
            }
        // exchange quota: the parent order's remainder, or this order's own goods for exchange items picked at checkout
        BigDecimal[] quota = parent != null ? quota(st, parent) : new BigDecimal[]{goodsprice, new BigDecimal(num)};
        BigDecimal[] use = consumption(st, parent != null ? lines : exLines);
        if (use[0].compareTo(quota[0]) > 0 || use[1].compareTo(quota[1]) > 0) throw new Fail("换购额度不足");

        JsonObject o = new JsonObject();
        JsonArray sales = new JsonArray();
        BigDecimal discount = ZERO;
        if (!ex && skid == 0) for (JsonObject r : st.table("sale"))
            if (goodsprice.compareTo(d(r, "enough")) >= 0 && d(r, "deduct").compareTo(discount) > 0) {
                discount = m(d(r, "deduct"));
                sales = new JsonArray();
                sales.add(row("name", s(r, "name"), "price", discount.toPlainString()));
            }
        // coupon
        BigDecimal couponprice = ZERO, couponbase = goodsprice.subtract(discount);
        JsonObject mc = i(in, "couponid") > 0 ? mineById(st, "memberCoupon", m, i(in, "couponid")) : null, cp = mc == null ? null : coupon(st, mc);
        if (i(in, "couponid") > 0) {
            if (cp == null || i(cp, "cstatus") != 0 || ex) throw new Fail("该优惠券不可用");
            if (i(cp, "limitgoodcatetype") == 1) {
                couponbase = ZERO;
                List<String> ids = java.util.Arrays.asList(s(cp, "limitgoodcateids").split(","));
                for (JsonElement e : lines) if (ids.contains(s(e.getAsJsonObject(), "pcates"))) couponbase = couponbase.add(d(e.getAsJsonObject(), "realprice"));
            }
            if (couponbase.compareTo(d(cp, "enough")) < 0 || couponbase.signum() == 0) throw new Fail("未满足该优惠券的使用条件");
            couponprice = i(cp, "backtype") == 1 ? couponbase.multiply(BigDecimal.TEN.subtract(d(cp, "discount"))).divide(BigDecimal.TEN) : d(cp, "deduct");
            couponprice = m(couponprice.min(couponbase));
        }
        // address and dispatch
        JsonObject addr = i(in, "addressid") > 0 ? mineById(st, "address", m, i(in, "addressid")) : null;
        if (addr == null) for (JsonObject a : mine(st, "address", m)) if (addr == null || i(a, "isdefault") == 1) addr = a;
        JsonObject dsp = null, dspOut = null;
        int city = 0, pickup = 0;
        if (addr != null && i(addr, "iskaixian") == 1) {
            pickup = i(in, "dispatchtype") == 1 ? 1 : 0;
            city = 1 - pickup;
            for (JsonObject x : st.where("dispatch", "type", 2)) if (city == 1 && i(x, "enabled") == 1) dsp = x;
            dspOut = row("id", 0, "name", pickup == 1 ? "到店自提" : dsp == null ? "同城配送" : s(dsp, "name"));
        } else {
            dsp = i(in, "dispatchid") > 0 ? st.find("dispatch", "id", i(in, "dispatchid")) : null;
            if (dsp == null || i(dsp, "type") != 1 || i(dsp, "enabled") != 1) {
                dsp = null;
                for (JsonObject x : sorted(st.where("dispatch", "type", 1))) if (i(x, "enabled") == 1 && (dsp == null || i(x, "isdefault") == 1)) dsp = x;
            }
            if (dsp != null) dspOut = row("id", id(dsp), "name", s(dsp, "name"));
        }
        BigDecimal dispatchprice = dispatchPrice(dsp, weight, shipped, goodsprice.subtract(discount));
        o.addProperty("remark", s(in, "remark"));
        if (skid > 0) o.addProperty("skid", skid);
        o.addProperty("isexchange", ex ? 1 : 0);
        o.addProperty("parentordersn", parent == null ? null : s(parent, "ordersn"));
        o.add("goodsList", lines);
        o.add("exchangeGoodsList", exLines);
        o.addProperty("addressid", addr == null ? null : id(addr));
        o.add("address", addr == null ? null : addr.deepCopy());
        o.addProperty("dispatchid", dspOut == null ? 0 : i(dspOut, "id"));
        o.add("dispatch", dspOut);
        o.add("dispatchList", dispatches(st, true));
        o.addProperty("cityexpressstate", city);
        o.addProperty("dispatchtype", pickup);
        o.addProperty("couponid", cp == null ? 0 : i(cp, "id"));
        o.add("coupon", cp);
        o.addProperty("goodsnum", num);
        o.addProperty("isCategorySingle", cates.size() == 1 ? 1 : 0);
        o.addProperty("goodsprice", m(goodsprice));
        o.addProperty("discountprice", discount);
        o.add("saleInfoList", sales);
        o.addProperty("coupongoodprice", m(couponbase));
        o.addProperty("couponprice", couponprice);
        o.addProperty("exchangeprice", m(exprice));
        o.addProperty("dispatchprice", dispatchprice);
        o.addProperty("price", m(goodsprice.subtract(discount).subtract(couponprice).add(exprice).add(dispatchprice).max(BigDecimal.ZERO)));
        o.addProperty("saleprice", m(saleprice));
        return o;
    }

    static JsonObject create(Store st, JsonObject m, JsonObject in) throws Fail {
        JsonObject o = build(st, m, in);
        if (!has(o, "addressid")) throw new Fail("请选择收货地址");
        if (!has(o, "dispatch")) throw new Fail("请选择配送方式");
        int t = now();
        o.remove("dispatchList");
        JsonObject store = st.find("member", "id", i(m, "agentid"));
        o.addProperty("memberid", id(m));
        o.addProperty("storeid", store == null ? 0 : id(store));
        o.addProperty("storename", store == null ? "" : s(store, "storename"));
        o.addProperty("realname", s(o.getAsJsonObject("address"), "realname"));
        o.addProperty("mobile", s(o.getAsJsonObject("address"), "mobile"));
        BigDecimal commission = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("goodsList"))
            commission = commission.add(d(st.find("goods", "id", i(e.getAsJsonObject(), "goodsid")), "commission").multiply(d(e.getAsJsonObject(), "total")));
        o.addProperty("commissionprice", m(store == null ? BigDecimal.ZERO : commission));
        o.addProperty("hascommission", store == null ? 0 : 1);
        for (String f : new String[]{"status", "paytype", "paytime", "sendtime", "finishtime", "canceltime", "signtime", "refundstate", "commissionstatus", "deleted"})
            o.addProperty(f, 0);
        for (String f : new String[]{"express", "expresscom", "expresssn"}) o.addProperty(f, "");
        o.add("routes", new JsonArray());
        o.addProperty("createtime", t);
        o.addProperty("timeout", t + 1800);
        st.insert("order", o);
        o.addProperty("ordersn", "SH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t * 1000L)) + String.format("%04d", id(o) % 10000));
        // stock, seckill sales, coupon, and the cart rows that were bought
        stock(st, o, -1);
        if (i(o, "couponid") > 0) {
            JsonObject mc = st.find("memberCoupon", "id", i(o, "couponid"));
            mc.addProperty("used", 1);
            mc.addProperty("usetime", t);
            mc.addProperty("ordersn", s(o, "ordersn"));
        }
        if (i(o, "skid") == 0 && i(o, "isexchange") == 0)
            for (JsonElement e : o.getAsJsonArray("goodsList"))
                for (JsonObject r : mine(st, "cart", m))
                    if (i(r, "selected") == 1 && i(r, "goodsid") == i(e.getAsJsonObject(), "goodsid") && i(r, "optionid") == i(e.getAsJsonObject(), "optionid"))
                        st.table("cart").remove(r);
        return row("ordersn", s(o, "ordersn"), "price", d(o, "price"), "timeout", i(o, "timeout"));
    }

    /** Moves stock (and seckill sales) by sign: -1 when an order is made, +1 when it is closed unpaid or cancelled. */
    static void stock(Store st, JsonObject o, int sign) {
        for (String list : new String[]{"goodsList", "exchangeGoodsList"})
            for (JsonElement e : arr(o, list)) {
                JsonObject l = e.getAsJsonObject(), opt = st.find("option", "id", i(l, "optionid"));
                JsonObject target = i(l, "optionid") > 0 && opt != null ? opt : st.find("goods", "id", i(l, "goodsid"));
                String f = target == opt ? "stock" : "total";
                if (target != null) target.addProperty(f, i(target, f) + sign * i(l, "total"));
            }
        JsonObject k = st.find("seckill", "id", i(o, "skid"));
        if (k != null) k.addProperty("sales", i(k, "sales") - sign);
    }

    /** Closes an unpaid or cancelled order (-1 cancelled, -2 expired): stock and coupon come back. */
    static void close(Store st, JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("canceltime", now());
        stock(st, o, 1);
        JsonObject mc = st.find("memberCoupon", "id", i(o, "couponid"));
        if (mc != null && s(mc, "ordersn").equals(s(o, "ordersn"))) {
            mc.addProperty("used", 0);
            mc.addProperty("usetime", 0);
            mc.addProperty("ordersn", "");
        }
    }

    static void finish(JsonObject o) {
        o.addProperty("status", 3);
        o.addProperty("finishtime", now());
    }

    static boolean paid(JsonObject o) {
        int status = i(o, "status");
        return status == 1 || status == 2 || status == 30 || status == 3;
    }

    static JsonObject pay(Call c, JsonObject m, JsonObject o) throws Fail {
        if (i(o, "status") != 0) throw new Fail(i(o, "status") == -2 ? "订单已过期" : "订单已支付或已关闭");
        int way = c.qInt("payway", 0), t = now();
        BigDecimal price = m(d(o, "price"));
        JsonObject r = row("payWay", way, "timeout", i(o, "timeout"));
        String sn = s(o, "ordersn");
        if (way == 4) {
            if (s(m, "paypwd").isEmpty()) throw new Fail("请先设置支付密码");
            if (!s(m, "paypwd").equals(c.f("paypwd"))) throw new Fail("支付密码错误");
            if (d(m, "balance").compareTo(price) < 0) throw new Fail("余额不足");
            m.addProperty("balance", m(d(m, "balance").subtract(price)));
            AccountRoutes.credit(c.store, id(m), "订单支付 " + sn, price.negate(), "ZF");
            o.addProperty("status", 1);
            o.addProperty("paytype", 4);
            o.addProperty("paytime", t);
            for (String list : new String[]{"goodsList", "exchangeGoodsList"})
                for (JsonElement e : arr(o, list)) {
                    JsonObject g = c.store.find("goods", "id", i(e.getAsJsonObject(), "goodsid"));
                    if (g != null) g.addProperty("sales", i(g, "sales") + i(e.getAsJsonObject(), "total"));
                }
            return r;
        } else if (way == 2) {
            // what the WeChat SDK's PayReq takes; the order stays unpaid until the provider would notify
            JsonObject wx = row("appid", "WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + t + sn.substring(2),
                    "package", "Sign=WXPay", "packageValue", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(t));
            // The fields go in ascending key order with "&key=" added last, and the MD5 is
            // upper-cased, as in WeChat Pay's v2 app-pay sign. Unlike the real service, the
            // prepayid is built here from the time and order number rather than issued by WeChat's
            // unified-order call. The key is also a fixed word, not the merchant's API key, so
            // WeChat would not accept this sign.
            String text = "appid=" + s(wx, "appid") + "&noncestr=" + s(wx, "noncestr") + "&package=Sign=WXPay&partnerid=" + s(wx, "partnerid")
                    + "&prepayid=" + s(wx, "prepayid") + "&timestamp=" + t + "&key=standin";
            wx.addProperty("sign", hex(digest("MD5", text)).toUpperCase());
            r.add("wx", wx);
        } else if (way == 3) {
            // an Alipay app-pay order string (alipay.trade.app.pay), as PayTask.payV2 takes it
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + price + "\",\"subject\":\"订单" + sn + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String q = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(date(t)) + "&version=1.0";
            // The sign here is only the Base64 of a SHA-256 digest of the unsigned string. For
            // sign_type RSA2, Alipay expects a SHA256withRSA signature made with the app's private
            // key, so Alipay would reject this order string.
            r.addProperty("ali", q + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", q))));
        } else throw new Fail("请选择支付方式");
        return r;
    }

    /** The member's order (or, when storeToo, one sold through the member's store); fails when there is none. */
    static JsonObject order(Store st, JsonObject m, String ordersn, boolean storeToo) throws Fail {
        JsonObject o = st.find("order", "ordersn", ordersn);
        if (o == null || i(o, "deleted") == 1 || i(o, "memberid") != id(m) && !(storeToo && i(o, "storeid") == id(m))) throw new Fail("订单不存在");
        return o;
    }

    /** An order as the lists and detail show it; exchange orders carry their parent's name, mobile and pay time. */
    static JsonObject out(Store st, JsonObject o) {
        JsonObject r = o.deepCopy(), p = st.find("order", "ordersn", s(o, "parentordersn"));
        r.remove("routes");
        if (p != null) {
            r.addProperty("prealname", s(p, "realname"));
            r.addProperty("pmobile", s(p, "mobile"));
            r.addProperty("ppaytime", i(p, "paytime"));
        }
        return r;
    }

    /** member/order/list (isexchange 0) and member/exchange/order/list (1): by status (2 includes 30) or keyword. */
    static JsonArray orders(Call c, int isexchange) throws Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(c.store, "order", c.member())) {
            int status = i(o, "status");
            if (i(o, "deleted") == 1 || i(o, "isexchange") != isexchange || !kwOrder(c.q("keyword"), o)) continue;
            if (c.q("status") != null && !c.q("status").isEmpty() && status != c.qInt("status", 0) && !(status == 30 && c.qInt("status", 0) == 2)) continue;
            out.add(0, out(c.store, o));
        }
        return Store.array(ShopServer.page(out, c.page()));
    }

    static boolean kwOrder(String k, JsonObject o) {
        return kw(k, o, "ordersn", "realname", "mobile") || kwGoods(k, o);
    }

    static boolean kwGoods(String k, JsonObject o) {
        for (JsonElement e : arr(o, "goodsList")) if (kw(k, e.getAsJsonObject(), "title")) return true;
        return false;
    }

    // ---- refunds

    /** A refund row for the order (status 0 applying); one at a time. */
    static JsonObject refund(Store st, JsonObject o, JsonObject b) throws Fail {
        for (JsonObject r : st.where("refund", "ordersn", s(o, "ordersn"))) if (i(r, "status") >= 0) throw new Fail("该订单已申请退款");
        JsonObject r = row("memberid", i(o, "memberid"), "orderid", id(o), "ordersn", s(o, "ordersn"), "rtype", i(b, "rtype"), "refundtype", i(b, "rtype"),
                "reason", s(b, "reason"), "content", s(b, "content"), "applyprice", m(d(b, "applyprice")).toPlainString(), "price", m(d(b, "applyprice")),
                "orderprice", m(d(o, "price")), "status", 0, "reply", "", "createtime", now());
        r.add("images", has(b, "images") ? b.get("images") : new JsonArray());
        r.add("goodsList", arr(o, "goodsList").deepCopy());
        st.insert("refund", r);
        r.addProperty("refundno", "RF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", id(r)));
        o.addProperty("refundstate", 1);
        return r;
    }

    /** A refund done: the money goes back to the balance, the order closes (cancelled when it was unshipped). */
    static void refunded(Store st, JsonObject o, JsonObject r) {
        JsonObject m = st.find("member", "id", i(o, "memberid"));
        r.addProperty("status", 1);
        m.addProperty("balance", m(d(m, "balance").add(d(r, "price"))));
        AccountRoutes.credit(st, id(m), "订单退款 " + s(o, "ordersn"), m(d(r, "price")), "TK");
        o.addProperty("refundstate", 2);
        if (i(o, "status") == 1) close(st, o, -1);
        else {
            o.addProperty("status", -1);
            o.addProperty("canceltime", now());
        }
    }

    // ---- exchange

    /** Exchange goods (GoodsExchangeInfo) that an amount and a count can buy at least one of. */
    static List<JsonObject> exchangeable(Store st, BigDecimal price, int num) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : sorted(st.where("goods", "isexchange", 1))) {
            boolean ok = i(g, "exchangetype") == 1 ? d(g, "exchangeprice").signum() > 0 && price.compareTo(d(g, "exchangeprice")) >= 0
                    : i(g, "exchangenum") > 0 && num >= i(g, "exchangenum");
            if (!ok || i(g, "status") != 1) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "thumb", "unit", "isexchange", "exchangetype", "exchangeprice", "exchangenum", "hasoption", "productprice", "weight"})
                o.add(f, g.get(f));
            o.addProperty("marketprice", price(g, null, "marketprice"));
            out.add(o);
        }
        return out;
    }

    /** What exchange lines use up: {amount, count} (by amount: exchangeprice x qty; by count: exchangenum x qty). */
    static BigDecimal[] consumption(Store st, JsonArray lines) {
        BigDecimal[] u = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject(), g = st.find("goods", "id", i(l, "goodsid"));
            int k = i(g, "exchangetype") == 1 ? 0 : 1;
            u[k] = u[k].add(d(g, k == 0 ? "exchangeprice" : "exchangenum").multiply(d(l, "total")));
        }
        return u;
    }

    /** A paid order's remaining exchange quota {amount, count}: its goods minus its own exchange items and live exchange orders. */
    static BigDecimal[] quota(Store st, JsonObject o) {
        BigDecimal[] q = {d(o, "goodsprice"), d(o, "goodsnum")};
        List<JsonArray> used = new ArrayList<>();
        used.add(arr(o, "exchangeGoodsList"));
        for (JsonObject x : st.where("order", "parentordersn", s(o, "ordersn"))) if (i(x, "status") >= 0) used.add(arr(x, "goodsList"));
        for (JsonArray a : used) {
            BigDecimal[] u = consumption(st, a);
            q[0] = q[0].subtract(u[0]);
            q[1] = q[1].subtract(u[1]);
        }
        return q;
    }

    // ---- small helpers

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String date(int t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000L));
    }

    static boolean has(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull();
    }

    static JsonArray arr(JsonObject o, String f) {
        return has(o, f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
    }

    static String s(JsonObject o, String f) {
        return has(o, f) ? o.get(f).getAsString() : "";
    }

    static int i(JsonObject o, String f) {
        return d(o, f).intValue();
    }

    static BigDecimal d(JsonObject o, String f) {
        try {
            return has(o, f) ? new BigDecimal(o.get(f).getAsString()) : BigDecimal.ZERO;
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal money(String v) {
        try {
            return v == null ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal m(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static int id(JsonObject o) {
        return i(o, "id");
    }

    /** A row from name/value pairs. */
    static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else o.addProperty((String) kv[k], v == null ? null : v.toString());
        }
        return o;
    }

    /** The signed-in member when the headers name one, else null (for lists anyone may read). */
    static JsonObject opt(Call c) {
        return c.store.memberByKey(c.uid, c.accessKey);
    }

    static List<JsonObject> mine(Store st, String table, JsonObject m) {
        return st.where(table, "memberid", id(m));
    }

    static JsonObject mineById(Store st, String table, JsonObject m, int id) {
        JsonObject r = st.find(table, "id", id);
        return r != null && i(r, "memberid") == id(m) ? r : null;
    }

    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject r) -> i(r, "displayorder")).thenComparing(ShopRoutes::id));
        return out;
    }

    /** True when the keyword is empty or one of the fields contains it. */
    static boolean kw(String k, JsonObject o, String... fields) {
        if (k == null || k.trim().isEmpty()) return true;
        for (String f : fields) if (s(o, f).contains(k.trim())) return true;
        return false;
    }

    static byte[] digest(String alg, String text) {
        try {
            return MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
