/*
 * Drives the shop front screens under Robolectric against the test server held in `server`, and
 * checks both what is on screen and the rows in `server.store`. Each test first sets up its scene:
 * granted permissions, a signed-in member, or seed rows added or removed. It then opens an
 * activity and pumps the main looper with `settle`, `quiet` or `waitFor` until the asynchronous
 * answers have landed, and only then asserts. Navigation is checked by reading the next started
 * intent and, where the test goes on, turning it into a live activity with `follow`. The private
 * helpers at the end build the common starting points: a signed-in `MainUI`, a loaded goods detail
 * and one seed cart line.
 */
package top.nortador.nw.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import top.nortador.nw.app.dlg.HomeAdDialog;
import top.nortador.nw.app.fragment.CartFragment;
import top.nortador.nw.app.fragment.CategoryFragment;
import top.nortador.nw.app.fragment.HomeFragment;
import top.nortador.nw.app.fragment.SeckillFragment;
import top.nortador.nw.app.gui.CouponsCenterUI;
import top.nortador.nw.app.gui.GoodsDetailUI;
import top.nortador.nw.app.gui.GoodsSearchUI;
import top.nortador.nw.app.gui.LoginUI;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.NoticeUI;
import top.nortador.nw.app.gui.SkillsUI;
import top.nortador.nw.app.gui.StartUI;
import top.nortador.nw.app.gui.order.CreateOrderUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop front: home, categories, search, goods detail, cart, flash sale, notices, coupon centre, ads, scan. */
public class ShopFrontTest extends AppTest {
    @Test
    public void splashAdShowsAndSetsTheWait() {
        // `StartUI` is opened only after these grants, so its wait begins straight away instead of
        // stopping at a permission prompt.
        grantStartPermissions();
        StartUI start = open(StartUI.class);
        // the ad's picture (a seed picture key) is served and loaded
        String splash = server.url() + "nwlsyimg/ad/splash.jpg";
        // The picture being cached shows the ad answer has arrived, so the clock below measures
        // the ad's wait rather than only the default one.
        waitFor(() -> cached(splash));
        // the ad's timeout "3" (seconds) replaces the default 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(start).getNextStartedActivity());
        // One more second brings the total to 3.5 s, past the ad's 3 s, so the jump must now be
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainUI.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashJumpsOnceAndNotAfterBack() {
        grantStartPermissions();
        // no splash ad: the default wait and the no-ad answer each queue a jump, and only one runs
        server.store.table("ad").removeIf(a -> "1".equals(a.get("position").getAsString()));
        StartUI start = open(StartUI.class);
        quiet(); // the no-ad answer has landed
        // The condition only tests the clock, so `settle` keeps pumping for 1.5 s, long enough for
        // both queued jumps to fire.
        long t = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > t);
        // The first read takes the one jump, and the null on the next read proves the second
        // queued jump was dropped.
        assertEquals(MainUI.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start).getNextStartedActivity());
        // back during the splash: nothing opens after the screen is gone
        ActivityController<StartUI> left = Robolectric.buildActivity(StartUI.class).setup();
        left.pause().stop().destroy();
        long t2 = System.currentTimeMillis() + 1500;
        settle(() -> System.currentTimeMillis() > t2);
        // No intent after destroy means jumps still pending when the screen went away do not start
        // anything.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void homeShowsPopUpAdNoticesAndGoods() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        // Both goods and the pop-up are awaited in one condition, and the dialog is then picked
        // out by type from all shown dialogs.
        settle(() -> home.getItems().size() > 0 && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HomeAdDialog));
        HomeAdDialog ad = (HomeAdDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeAdDialog).findFirst().get();
        assertEquals("ad/popup.jpg", ad.getAd().adv_img);
        // Three children in `tips` match the three seed notices that the notice badge test also
        // counts.
        assertEquals(3, home.getBinding().tips.getChildCount());
        assertEquals(4, home.getItems().size());
        assertEquals("山泉香米", home.getItems().get(0).title);
    }

    @Test
    public void categoriesShowTheFirstCategoryGoods() {
        MainUI main = main();
        // `r2` is the category tab, whose fragment is held at index 1.
        main.findViewById(R.id.r2).performClick();
        CategoryFragment cat = (CategoryFragment) main.getFragments().get(1);
        settle(() -> cat.getGoodsList().size() > 0);
        assertEquals("粮油米面", cat.getBinding().lblTitle.getText().toString());
        assertEquals(3, cat.getGoodsList().size());
        // The click below needs the second category row laid out, so the test waits until all
        // three rows exist.
        settle(() -> cat.getBinding().listView.getChildCount() == 3);
        cat.getBinding().listView.getChildAt(1).performClick();
        // Tapping row 1 switches the title and reloads the goods for that category.
        settle(() -> "茶饮冲调".equals(cat.getBinding().lblTitle.getText().toString()));
        assertEquals("高山绿茶", cat.getGoodsList().get(0).title);
        // the tab's view made anew still hears the login state: on logout the member price goes
        recreate(main, cat);
        // After `recreate` the fragment has a new binding, so the test waits on the new
        // `recyclerView` before reading it.
        settle(() -> cat.getBinding().recyclerView.getChildCount() > 0);
        quiet(); // the new view's own load has landed
        // The member price is "￥" followed by `ap()` of the first goods, and it is shown only
        // while signed in.
        String member = "￥" + cat.getGoodsList().get(0).ap();
        assertNotNull(text(cat.getBinding().recyclerView.getChildAt(0), member));
        MainUI.Companion.loginFail();
        // Both parts are needed: the list is rebuilt after `loginFail`, and the first row must
        // then lack the member price.
        settle(() -> cat.getBinding().recyclerView.getChildCount() > 0 && text(cat.getBinding().recyclerView.getChildAt(0), member) == null);
    }

    @Test
    public void searchFindsGoodsAndOpensDetail() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().tvSearch.performClick();
        GoodsSearchUI search = follow(main, GoodsSearchUI.class);
        EditText box = search.findViewById(R.id.tv_search);
        // A term that matches nothing brings up `ll_empty`.
        box.setText("没有这种货");
        settle(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // Setting the text alone runs the search, with no search button pressed.
        box.setText("菜籽油");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Exactly one match is listed and the empty view is gone, so `getChildAt(0)` is the
        // rape-seed oil row.
        settle(() -> list.getChildCount() == 1 && search.findViewById(R.id.ll_empty).getVisibility() == View.GONE);
        list.getChildAt(0).performClick();
        GoodsDetailUI detail = follow(search, GoodsDetailUI.class);
        // The title is checked only after it loads, because the detail screen fills it
        // asynchronously.
        settle(() -> "压榨菜籽油 5L".equals(((TextView) detail.findViewById(R.id.goods_title)).getText().toString()));
    }

    @Test
    public void detailAddsToCartAndTheTabCountsIt() {
        MainUI main = main();
        // Home row 1 is goods 2, as the `goodsid` check below confirms.
        GoodsDetailUI detail = detail(main, 1);
        click(detail, R.id.btn_add_car);
        // The tab badge on `MainUI` counts the one unit added on the detail screen.
        settle(() -> main.getCartNum().getBadgeNumber() == 1);
        JsonObject row = server.store.table("cart").get(0);
        assertEquals(2, row.get("goodsid").getAsInt());
        assertEquals(1, row.get("total").getAsInt());
    }

    @Test
    public void specRowPicksFromOneWithoutRepeatingTheLastAdd() {
        MainUI main = main();
        GoodsDetailUI detail = detail(main, 0);
        // Row 0's goods have specs, so adding opens the picker first.
        click(detail, R.id.btn_add_car); // no spec chosen yet: the picker opens, at quantity 1
        assertEquals("1", ((TextView) dialog().findViewById(R.id.sepc_num)).getText().toString());
        dialog().findViewById(R.id.btn_ok).performClick();
        settle(() -> main.getCartNum().getBadgeNumber() == 1);
        // The picker is reopened with the spec button and confirmed again; this must not repeat
        // the last add.
        click(detail, R.id.btn_sepcs);
        dialog().findViewById(R.id.btn_ok).performClick();
        // `quiet` lets any request the second confirm might send finish before the total is read.
        quiet();
        // A total still at 1 proves the second confirm did not add another unit.
        assertEquals(1, server.store.table("cart").get(0).get("total").getAsInt());
    }

    @Test
    public void cartChangesAndChecksOut() {
        MainUI main = main();
        // The line is stored before the cart tab opens, so the tab's first load already lists it.
        server.store.insert("cart", cartLine());
        main.findViewById(R.id.r3).performClick();
        // `r3` opens the cart, which is held at index 3 of `getFragments`.
        CartFragment cart = (CartFragment) main.getFragments().get(3);
        settle(() -> cart.getBinding().carts.getChildCount() == 1);
        // The row is walked by child index (row, column 1, child 3) to reach the quantity control,
        // so any change to the item layout breaks this path.
        ViewGroup qty = (ViewGroup) ((ViewGroup) ((ViewGroup) cart.getBinding().carts.getChildAt(0)).getChildAt(1)).getChildAt(3);
        ((ViewGroup) qty.getChildAt(2)).getChildAt(2).performClick(); // "+"
        // The change is checked on the server row, not only on screen.
        settle(() -> server.store.table("cart").get(0).get("total").getAsInt() == 2);
        cart.getBinding().btnBuy.performClick();
        CreateOrderUI order = follow(main, CreateOrderUI.class);
        LinearLayout goods = order.findViewById(R.id.goods_list);
        settle(() -> goods.getChildCount() == 1);
        assertEquals("压榨菜籽油 5L", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
        // "x2" shows the order screen took the quantity raised in the cart.
        assertEquals("x2", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_num)).getText().toString());
    }

    @Test
    public void flashSaleShowsTodaysSlots() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().homeSkill.performClick();
        SkillsUI skills = follow(main, SkillsUI.class);
        // Three fragments, one for each of today's slots, must exist before the first slot's list
        // is read.
        settle(() -> skills.getFragments().size() == 3);
        // the 10 o'clock slot's row shows the flash price, as the detail and the order do
        RecyclerView list = ((SeckillFragment) skills.getFragments().get(0)).getBinding().recyclerView;
        settle(() -> list.getChildCount() == 1);
        // The row is walked by child index down to the price group, whose first `TextView` carries
        // the flash price.
        ViewGroup prices = (ViewGroup) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(2);
        assertEquals("￥49.90", ((TextView) prices.getChildAt(0)).getText().toString());
    }

    @Test
    public void noticesAreReadAndTheHomeCountFollows() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        // The badge starts at 3 because the member has read none of the three seed notices.
        settle(() -> home.getHomeNoticeNum().getBadgeNumber() == 3);
        home.getBinding().tipsMore.performClick();
        NoticeUI notices = follow(main, NoticeUI.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        // Opening one notice writes exactly one `noticeRead` row on the server.
        settle(() -> server.store.table("noticeRead").size() == 1);
        notices.finish();
        // Finishing `NoticeUI` returns to home, which recounts and shows one fewer unread notice.
        settle(() -> home.getHomeNoticeNum().getBadgeNumber() == 2);
    }

    @Test
    public void couponCentreReceivesACouponThenGoesShopping() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().homeCoupons.performClick();
        CouponsCenterUI centre = follow(main, CouponsCenterUI.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 3);
        // The receive button is found by child index inside the first coupon row.
        View get = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(3);
        get.performClick();
        settle(() -> "领取成功".equals(toast()));
        // Two `memberCoupon` rows after a single receive, so the seed member already held one
        // coupon.
        assertEquals(2, server.store.table("memberCoupon").size());
        // A second tap on the same button, now for a coupon already held, goes shopping: it starts
        // `MainUI` instead of receiving again.
        get.performClick();
        Intent use = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainUI.class.getName(), use.getComponent().getClassName());
        // The intent is handed to the existing `MainUI` as a new intent, which must switch it to
        // the category tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, use);
        assertEquals(R.id.r2, ((RadioGroup) main.findViewById(R.id.main_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void cartAsksForLoginThenReloadsAndRefusesAnEmptyCheckout() {
        // No `signIn` here, so the cart tab starts logged out.
        MainUI main = open(MainUI.class, new Intent(RuntimeEnvironment.getApplication(), MainUI.class));
        main.findViewById(R.id.r3).performClick();
        CartFragment cart = (CartFragment) main.getFragments().get(3);
        // A one-element array lets the lambda store the intent it reads, because a lambda cannot
        // assign a local variable.
        Intent[] login = {null};
        // The login request is read from the application's shadow, not from the activity's.
        settle(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("top.nortador.nw.app.UI_LOGIN", login[0].getAction());
        // the tab's view made anew (it asks for login again) still hears the login and reloads
        recreate(main, cart);
        // The recreated view asks for login again; this consumes that second request so it does
        // not linger.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // The cart line is stored before login so the reload after login lists it.
        server.store.insert("cart", cartLine());
        LoginUI ui = open(LoginUI.class, login[0]);
        ((EditText) ui.findViewById(R.id.et_mobile)).setText("13800000000");
        ((EditText) ui.findViewById(R.id.et_password)).setText("123456");
        click(ui, R.id.btn_login);
        settle(() -> cart.getBinding().carts.getChildCount() == 1);
        // `LoginUI` finishes itself once the login succeeds.
        assertTrue(ui.isFinishing());
        ((ViewGroup) cart.getBinding().carts.getChildAt(0).findViewById(R.id.cart_left)).getChildAt(0).performClick();
        settle(() -> cart.getCarts().get(0).selected == 0);
        assertEquals(0, server.store.table("cart").get(0).get("selected").getAsInt());
        cart.getBinding().btnBuy.performClick();
        // With the only line deselected, checkout is refused with a toast and no order screen
        // opens.
        assertEquals("暂无商品", toast());
    }

    @Test
    public void salesTabStillNeedsAVerifiedMember() {
        // The second seed member signs in; the refusal below shows this account is not verified.
        signIn("13800000002", "123456");
        MainUI main = open(MainUI.class, new Intent(RuntimeEnvironment.getApplication(), MainUI.class));
        main.findViewById(R.id.r2).performClick();
        main.findViewById(R.id.r4).performClick();
        // The sales tab `r4` is refused with a toast.
        assertEquals("访问该内容需要实名认证", toast());
        // The refused tap leaves the previous tab, `r2`, checked and the pager on item 1.
        assertEquals(R.id.r2, ((RadioGroup) main.findViewById(R.id.main_rg)).getCheckedRadioButtonId());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
    }

    @Test
    public void scanButtonAsksForTheCameraThenScans() {
        MainUI main = main();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().btnQr.performClick();
        // Tapping scan asks for the camera first; the request's code is kept so the answer below
        // matches it.
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", req.requestedPermissions[0]);
        // The grant is delivered by calling the handler directly, with the request's own code and
        // permission list.
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the camera is granted, the scanner's capture activity is started.
        assertEquals("com.up678.scan.client.android.CaptureActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The permissions StartUI asks for, granted so that it starts at once. */
    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Signed in, MainUI as StartUI starts it. */
    private static MainUI main() {
        // Signing in before `MainUI` opens means its first loads already see a member.
        signIn();
        return open(MainUI.class, new Intent(RuntimeEnvironment.getApplication(), MainUI.class));
    }


    /** The goods detail that the home list's row opens, once shown. */
    private static GoodsDetailUI detail(MainUI main, int row) {
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        // `findViewHolderForAdapterPosition` returns null for a row not yet bound, so the test
        // waits until the list is longer than `row`.
        settle(() -> home.getItems().size() > row);
        home.getBinding().recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        GoodsDetailUI detail = follow(main, GoodsDetailUI.class);
        // An empty title means the detail has not loaded yet.
        settle(() -> ((TextView) detail.findViewById(R.id.goods_title)).getText().length() > 0);
        return detail;
    }

    /** One unit of goods 2 (no options), selected, in the seed member's cart. */
    private static JsonObject cartLine() {
        // Member 1, goods 2, option 0, quantity 1, selected 1.
        return com.google.gson.JsonParser.parseString("{\"memberid\":1,\"goodsid\":2,\"optionid\":0,\"total\":1,\"selected\":1}").getAsJsonObject();
    }
}
