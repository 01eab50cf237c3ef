/*
 * Checks the team, sales, store-order, article feed, collection, Q&A and customer-service screens
 * against data placed in server.store before each flow. Most tests seed rows through order() or
 * direct inserts, sign in through main(), follow the screen a click starts, and wait until an
 * expected text appears anywhere in the window through text(). Assertions then read the store
 * again to confirm what a click changed on the backend, such as an applicant's agentstatus or the
 * collect table.
 */
package top.nortador.nw.app;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;

import q.rorbin.badgeview.Badge;
import shopbackend.ShopServer;
import top.nortador.nw.app.fragment.FindFragment;
import top.nortador.nw.app.gui.LoginUI;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.ServerUI;
import top.nortador.nw.app.gui.my.FindSearchUI;
import top.nortador.nw.app.gui.my.InvitationSearchUI;
import top.nortador.nw.app.gui.my.MyCollectUI;
import top.nortador.nw.app.gui.my.MyInvitationUI;
import top.nortador.nw.app.gui.my.MyStoreOrdersUI;
import top.nortador.nw.app.gui.my.QasUI;
import top.nortador.nw.app.gui.my.StoreOrderSearchUI;
import top.nortador.nw.app.gui.my.sale.MySaleHistoryInfoUI;
import top.nortador.nw.app.gui.my.sale.MySaleHistoryUI;
import top.nortador.nw.app.gui.settings.BindIdcardUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team, sales, store orders, articles, collection, Q&A and customer service. */
public class ContentTest extends AppTest {

    /** Signs the seed member in, follows LoginUI to MainUI and taps a tab. */
    private static MainUI main(int tab) {
        signIn();
        // MainUI opens with the next intent the application recorded as started, so it gets what
        // the app passed after login.
        MainUI m = open(MainUI.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(m, tab);
        return m;
    }

    /** A paid order (status) bought by member 2 from the store of storeid. */
    private static JsonObject order(String sn, int status, int storeid, String price, long paytime) {
        JsonObject o = new JsonObject();
        o.addProperty("ordersn", sn);
        // Member 2 is the buyer; storeid 1 is the seed member's store, as storeOrdersAndSearch
        // shows.
        o.addProperty("memberid", 2);
        o.addProperty("storeid", storeid);
        o.addProperty("status", status);
        o.addProperty("price", new BigDecimal(price));
        // Every order carries a 10.00 commission that is still unpaid (commissionstatus 0); price
        // is stored as a number.
        o.addProperty("commissionprice", new BigDecimal("10.00"));
        o.addProperty("commissionstatus", 0);
        o.addProperty("createtime", paytime);
        // createtime and paytime are both Unix seconds.
        o.addProperty("paytime", paytime);
        o.add("goodsList", new JsonArray());
        return server.store.insert("order", o);
    }

    /** Serves the seed's plain picture under a key so long that its address in hex would pass a file name's 255 bytes. */
    private static String longPicture() throws Exception {
        // The key is 8 + 110 + 4 = 122 characters, 244 already in hex; with the server address and
        // "nwlsyimg/" in front, the hex passes 255.
        String key = "article/" + "x".repeat(110) + ".jpg";
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "nwlsyimg/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // placeholder.png is read from ShopServer's own package on the classpath.
        try (InputStream in = ShopServer.class.getResourceAsStream("placeholder.png")) {
            put.getOutputStream().write(in.readAllBytes());
        }
        assertEquals(200, put.getResponseCode());
        return key;
    }

    @Test
    public void teamListsMembersAndApprovesApplicants() {
        MainUI m = main(R.id.r5);
        click(m, R.id.btn_invitation);
        MyInvitationUI inv = follow(m, MyInvitationUI.class);
        View r = inv.getWindow().getDecorView();
        // tv_num shows the team size of 1, and the listed member's row must also have appeared.
        waitFor(() -> "1".equals(((TextView) inv.findViewById(R.id.tv_num)).getText().toString()) && text(r, "李四") != null);
        ((ViewPager) inv.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager lists pending applicants.
        waitFor(() -> text(r, "王五") != null);
        text(r, "同意").performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(r, "王五") == null);
        // Approval sets agentstatus 1 on the applicant, member 3.
        assertEquals(1, server.store.find("member", "id", 3).get("agentstatus").getAsInt());
    }

    @Test
    public void searchTeamMembers() {
        signIn();
        MyInvitationUI inv = open(MyInvitationUI.class);
        click(inv, R.id.img_more);
        InvitationSearchUI s = follow(inv, InvitationSearchUI.class);
        ((EditText) s.findViewById(R.id.tv_search)).setText("李四");
        // Setting the text is enough to search, with no button clicked; the match is recognised by
        // the mobile shown in its row.
        waitFor(() -> text(s.getWindow().getDecorView(), "13800000001") != null);
        ((EditText) s.findViewById(R.id.tv_search)).setText("赵六");
        waitFor(() -> s.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void salesTabAndMonthHistory() {
        // Both orders are reassigned to member 1 after insert: S1 is paid now with status 1, S2
        // early in the previous month with status 3.
        order("S1", 1, 1, "1500.00", System.currentTimeMillis() / 1000).addProperty("memberid", 1);
        order("S2", 3, 1, "800.00", YearMonth.now().minusMonths(1).atDay(2).atStartOfDay(ZoneId.systemDefault()).toEpochSecond())
                .addProperty("memberid", 1);
        MainUI m = main(R.id.r4);
        // The tab shows a 3% rebate for these sales.
        waitFor(() -> text(m.getWindow().getDecorView(), "返点3%") != null);
        assertNotNull(text(m.getWindow().getDecorView(), "1500.00"));
        click(m, R.id.img_more);
        // Month rows are labelled as YearMonth.toString() writes them (year-month), and the row
        // itself, the label's parent, takes the click.
        MySaleHistoryUI h = follow(m, MySaleHistoryUI.class);
        ((View) text(h.getWindow().getDecorView(), YearMonth.now().minusMonths(1).toString()).getParent()).performClick();
        MySaleHistoryInfoUI info = follow(h, MySaleHistoryInfoUI.class);
        waitFor(() -> ((TextView) info.findViewById(R.id.info_p)).getText().toString().contains("800.00"));
    }

    @Test
    public void storeOrdersAndSearch() {
        // Store 1 is the seed member's, while SN20260002 belongs to store 2 and must stay hidden.
        order("SN20260001", 1, 1, "100.00", System.currentTimeMillis() / 1000);
        order("SN20260002", 2, 2, "100.00", System.currentTimeMillis() / 1000);
        MainUI m = main(R.id.r5);
        click(m, R.id.btn_my_store);
        MyStoreOrdersUI st = follow(m, MyStoreOrdersUI.class);
        // money_wait shows the unpaid commission of store 1's single order: 10.00 rather than
        // 20.00, so store 2's order is left out.
        waitFor(() -> "10.00".equals(((TextView) st.findViewById(R.id.money_wait)).getText().toString()));
        waitFor(() -> text(st.getWindow().getDecorView(), "SN20260001") != null);
        assertNull(text(st.getWindow().getDecorView(), "SN20260002"));
        click(st, R.id.img_more);
        StoreOrderSearchUI s = follow(st, StoreOrderSearchUI.class);
        ((EditText) s.findViewById(R.id.tv_search)).setText("SN2026");
        // A prefix of the order number is enough to match; "XX" matches nothing and shows the
        // empty view.
        waitFor(() -> text(s.getWindow().getDecorView(), "SN20260001") != null);
        ((EditText) s.findViewById(R.id.tv_search)).setText("XX");
        waitFor(() -> s.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void findFeedCountsCopyAndCollect() throws Exception {
        String key = longPicture();
        JsonObject a = new JsonObject();
        a.addProperty("category", 1);
        a.addProperty("content", "今天上新的小米");
        // LocalDate prints year-month-day, followed here by a time of day.
        a.addProperty("date", LocalDate.now() + " 08:00:00");
        a.add("thumbs", JsonParser.parseString("[\"" + key + "\"]"));
        server.store.insert("article", a);
        MainUI m = main(R.id.r1);
        waitFor(() -> text(m.getWindow().getDecorView(), "今天上新的小米") != null);
        View find1 = m.findViewById(R.id.btn_find1);
        // The badge is the second child of btn_find1's parent, and its number must reach 1 for the
        // inserted article.
        waitFor(() -> ((ViewGroup) find1.getParent()).getChildAt(1) instanceof Badge
                && ((Badge) ((ViewGroup) find1.getParent()).getChildAt(1)).getBadgeNumber() == 1);
        View row = (View) text(m.getWindow().getDecorView(), "今天上新的小米").getParent();
        // the row's picture is loaded into the disk cache that copy saves from
        String picture = server.url() + "nwlsyimg/" + key;
        // Copy saves the picture from the disk cache, so it must be cached before the click.
        waitFor(() -> cached(picture));
        text(row, "复制").performClick();
        ClipboardManager cb = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天上新的小米", cb.getPrimaryClip().getItemAt(0).getText().toString());
        // the picture is saved into DCIM/Camera, made when missing, under a name that fits however long its address
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
        text(row, "收藏").performClick();
        waitFor(() -> text(row, "已收藏") != null);
        // Collecting adds exactly one row to the collect table.
        assertEquals(1, server.store.table("collect").size());
    }

    @Test
    public void searchArticles() {
        MainUI m = main(R.id.r1);
        click(m, R.id.search);
        FindSearchUI s = follow(m, FindSearchUI.class);
        ((EditText) s.findViewById(R.id.et_text)).setText("核桃");
        // The search runs on the text alone; the word matches one seed article and not another.
        waitFor(() -> text(s.getWindow().getDecorView(), "壳薄") != null);
        assertNull(text(s.getWindow().getDecorView(), "山泉水"));
    }

    @Test
    public void myCollectionListsAndUncollects() {
        // article 2 has a link and, here, no pictures
        server.store.find("article", "id", 2).add("thumbs", new JsonArray());
        // A collect row for member 1, the seed member, on article 2.
        JsonObject k = new JsonObject();
        k.addProperty("memberid", 1);
        k.addProperty("aid", 2);
        server.store.insert("collect", k);
        MainUI m = main(R.id.r5);
        click(m, R.id.btn_my_collect);
        MyCollectUI c = follow(m, MyCollectUI.class);
        waitFor(() -> text(c.getWindow().getDecorView(), "高山云雾") != null);
        // a link without pictures is shared as the link alone
        text(c.getWindow().getDecorView(), "分享").performClick();
        text(c.getWindow().getDecorView(), "已收藏").performClick();
        waitFor(() -> text(c.getWindow().getDecorView(), "高山云雾") == null);
        // Uncollecting removes the only collect row.
        assertTrue(server.store.table("collect").isEmpty());
    }

    // the My tab shows the first category inline; QasUI switches categories
    @Test
    public void questionsAndAnswers() {
        MainUI m = main(R.id.r5);
        waitFor(() -> text(m.getWindow().getDecorView(), "支持哪些支付方式") != null);
        click(m, R.id.btn_more_qa);
        QasUI q = follow(m, QasUI.class);
        waitFor(() -> text(q.getWindow().getDecorView(), "支持哪些支付方式") != null);
        RadioGroup rg = q.findViewById(R.id.qa_rg);
        // check() switches the category at once, so the answer list is read without waiting.
        rg.check(rg.getChildAt(2).getId());
        assertNotNull(text(q.getWindow().getDecorView(), "如何申请退款"));
    }

    @Test
    public void customerServiceChatOpens() {
        // Set before MainUI opens, so every screen of this test sees the same build fingerprint.
        ShadowBuild.setFingerprint("brand/product/device:15/AP3A/1:user/release-keys");
        MainUI m = main(R.id.r5);
        click(m, R.id.btn_server);
        ServerUI s = follow(m, ServerUI.class);
        String url = shadowOf((WebView) s.findViewById(R.id.webView)).getLastLoadedUrl();
        // uniqueId=1 is the seed member's id; the customer value after it is not checked.
        assertTrue(url, url.startsWith("https://pubres.aihecong.com/web/link/chatLink.html?entId=YOUR_ENT_ID&history=true&uniqueId=1&customer="));
    }

    // the sales tab and the team are for real-name certified members; guests are sent to log in
    @Test
    public void realNameGates() {
        // No one is signed in for this part.
        MainUI guest = open(MainUI.class);
        click(guest, R.id.r4);
        follow(guest, LoginUI.class);
        // While LoginUI opens, the tab falls back to r0.
        assertTrue(((RadioButton) guest.findViewById(R.id.r0)).isChecked());
        signIn("13800000002", "123456");
        MainUI m = open(MainUI.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(m, R.id.r4);
        assertEquals("访问该内容需要实名认证", toast());
        // After the real-name toast the pager stays on page 0.
        assertEquals(0, ((ViewPager) m.findViewById(R.id.vpager)).getCurrentItem());
        click(m, R.id.r5);
        click(m, R.id.btn_invitation);
        follow(m, BindIdcardUI.class);
    }

    // a member's row opens his team's sales; a refused applicant leaves the pending list
    @Test
    public void teamMemberSalesAndRefusal() {
        // A 200.00 order paid now, which the team member's sales view counts as that day's team
        // sales.
        order("T1", 1, 1, "200.00", System.currentTimeMillis() / 1000);
        signIn();
        MyInvitationUI inv = open(MyInvitationUI.class);
        View r = inv.getWindow().getDecorView();
        waitFor(() -> text(r, "查看业绩") != null);
        text(r, "查看业绩").performClick();
        waitFor(() -> text(r, "单日团队销量：200.00元") != null);
        ((ViewPager) inv.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> text(r, "拒绝") != null);
        text(r, "拒绝").performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(r, "王五") == null);
        // Refusal sets the applicant's agentstatus to -1.
        assertEquals(-1, server.store.find("member", "id", 3).get("agentstatus").getAsInt());
    }

    // collect toggles back; an article with several images is shared through the system chooser
    @Test
    public void articleCollectTogglesAndShare() {
        // Article 1 is redated to today before the feed loads.
        server.store.find("article", "id", 1).addProperty("date", LocalDate.now() + " 08:00:00");
        MainUI m = main(R.id.r1);
        waitFor(() -> text(m.getWindow().getDecorView(), "山泉水灌溉") != null);
        View row = (View) text(m.getWindow().getDecorView(), "山泉水灌溉").getParent();
        text(row, "收藏").performClick();
        waitFor(() -> text(row, "已收藏") != null);
        text(row, "已收藏").performClick();
        waitFor(() -> text(row, "已收藏") == null);
        assertTrue(server.store.table("collect").isEmpty());
        text(row, "分享").performClick();
        // Sharing an article with several images opens a system chooser that wraps a SEND_MULTIPLE
        // intent.
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // on the second page, an article with a link and no pictures is shared as the link alone
        server.store.find("article", "id", 5).addProperty("link", "https://shop.example/article/5");
        click(m, R.id.btn_find2);
        // settle rather than waitFor: the second page's views are built only as the clock runs,
        // and lookups that throw before then count as not yet.
        settle(() -> text(m.getWindow().getDecorView(), "桂圆同煮") != null);
        // The share button is reached by position: inside the row's fifth child, its third child.
        ViewGroup row2 = (ViewGroup) text(m.getWindow().getDecorView(), "桂圆同煮").getParent();
        ((ViewGroup) row2.getChildAt(4)).getChildAt(2).performClick();
        // the tab's view made anew keeps its two pages
        FindFragment find = (FindFragment) m.getFragments().get(2);
        // FindFragment is read as the third of MainUI's fragments before its view is rebuilt.
        recreate(m, find);
        assertEquals(2, find.getFragments().size());
    }
}
