package top.nortador.nw.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import top.nortador.nw.app.dlg.HomeAdDialog;
import top.nortador.nw.app.fragment.CartFragment;
import top.nortador.nw.app.fragment.CategoryFragment;
import top.nortador.nw.app.fragment.HomeFragment;
import top.nortador.nw.app.gui.CouponsCenterUI;
import top.nortador.nw.app.gui.GoodsDetailUI;
import top.nortador.nw.app.gui.GoodsSearchUI;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.NoticeUI;
import top.nortador.nw.app.gui.SkillsUI;
import top.nortador.nw.app.gui.StartUI;
import top.nortador.nw.app.gui.order.CreateOrderUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop front (issue 7): home, categories, search, goods detail, cart, flash sale, notices, coupon centre, ads, scan. */
public class ShopFrontTest extends AppTest {

    @Test
    public void splashAdShowsAndSetsTheWait() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        StartUI start = open(StartUI.class);
        ImageView img = start.findViewById(R.id.img);
        waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(img) != null);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(img).startsWith(server.url() + "nwlsyimg/ad/splash.jpg"));
        // the ad's timeout "3" (seconds) replaces the default 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainUI.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsPopUpAdNoticesAndGoods() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog && home.getItems().size() > 0);
        assertEquals("ad/popup.jpg", ((HomeAdDialog) ShadowDialog.getLatestDialog()).getAd().adv_img);
        assertEquals(3, home.getBinding().tips.getChildCount());
        assertEquals(3, home.getItems().size());
        assertEquals("山泉香米", home.getItems().get(0).title);
    }

    @Test
    public void categoriesShowTheFirstCategoryGoods() {
        MainUI main = main().get();
        main.findViewById(R.id.r2).performClick();
        CategoryFragment cat = (CategoryFragment) main.getFragments().get(1);
        settle(() -> cat.getGoodsList().size() > 0);
        assertEquals("粮油米面", cat.getBinding().lblTitle.getText().toString());
        assertEquals(3, cat.getGoodsList().size());
    }

    @Test
    public void searchFindsGoodsAndOpensDetail() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().tvSearch.performClick();
        GoodsSearchUI search = next(main, GoodsSearchUI.class);
        ((EditText) search.findViewById(R.id.tv_search)).setText("菜籽油");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        GoodsDetailUI detail = next(search, GoodsDetailUI.class);
        settle(() -> "压榨菜籽油 5L".equals(((TextView) detail.findViewById(R.id.goods_title)).getText().toString()));
    }

    @Test
    public void detailAddsToCartAndTheTabCountsIt() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 1);
        home.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        GoodsDetailUI detail = next(main, GoodsDetailUI.class);
        settle(() -> ((TextView) detail.findViewById(R.id.goods_title)).getText().length() > 0);
        click(detail, R.id.btn_add_car);
        settle(() -> main.getCartNum().getBadgeNumber() == 1);
        JsonObject row = server.store.table("cart").get(0);
        assertEquals(2, row.get("goodsid").getAsInt());
        assertEquals(1, row.get("total").getAsInt());
    }

    @Test
    public void cartChangesAndChecksOut() {
        MainUI main = main().get();
        JsonObject line = new JsonObject();
        for (String[] f : new String[][]{{"memberid", "1"}, {"goodsid", "2"}, {"optionid", "0"}, {"total", "1"}, {"selected", "1"}})
            line.addProperty(f[0], Integer.parseInt(f[1]));
        server.store.insert("cart", line);
        main.findViewById(R.id.r3).performClick();
        CartFragment cart = (CartFragment) main.getFragments().get(3);
        settle(() -> cart.getBinding().carts.getChildCount() == 1);
        ViewGroup qty = (ViewGroup) ((ViewGroup) ((ViewGroup) cart.getBinding().carts.getChildAt(0)).getChildAt(1)).getChildAt(3);
        ((ViewGroup) qty.getChildAt(2)).getChildAt(2).performClick(); // "+"
        settle(() -> server.store.table("cart").get(0).get("total").getAsInt() == 2);
        cart.getBinding().btnBuy.performClick();
        CreateOrderUI order = next(main, CreateOrderUI.class);
        LinearLayout goods = order.findViewById(R.id.goods_list);
        settle(() -> goods.getChildCount() == 1);
        assertEquals("压榨菜籽油 5L", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
        assertEquals("x2", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_num)).getText().toString());
    }

    @Test
    public void flashSaleShowsTodaysSlots() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().homeSkill.performClick();
        SkillsUI skills = next(main, SkillsUI.class);
        settle(() -> skills.getFragments().size() == 3);
    }

    @Test
    public void noticesAreReadAndTheHomeCountFollows() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getHomeNoticeNum().getBadgeNumber() == 3);
        home.getBinding().tipsMore.performClick();
        NoticeUI notices = next(main, NoticeUI.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        settle(() -> server.store.table("noticeRead").size() == 1);
        notices.finish();
        settle(() -> home.getHomeNoticeNum().getBadgeNumber() == 2);
    }

    @Test
    public void couponCentreReceivesACouponThenGoesShopping() {
        ActivityController<MainUI> shell = main();
        MainUI main = shell.get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().homeCoupons.performClick();
        CouponsCenterUI centre = next(main, CouponsCenterUI.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 3);
        View get = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(3);
        get.performClick();
        settle(() -> server.store.table("memberCoupon").size() == 2);
        assertEquals("领取成功", toast());
        get.performClick();
        Intent use = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainUI.class.getName(), use.getComponent().getClassName());
        shell.newIntent(use);
        assertEquals(R.id.r2, ((RadioGroup) main.findViewById(R.id.main_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void scanButtonAsksForTheCameraThenScans() {
        MainUI main = main().get();
        HomeFragment home = (HomeFragment) main.getFragments().get(0);
        settle(() -> home.getItems().size() > 0);
        home.getBinding().btnQr.performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", req.requestedPermissions[0]);
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.up678.scan.client.android.CaptureActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in, MainUI as StartUI starts it. */
    private static ActivityController<MainUI> main() {
        signIn();
        return Robolectric.buildActivity(MainUI.class, new Intent(RuntimeEnvironment.getApplication(), MainUI.class)).setup();
    }

    /** Follows the activity the given one started, checks its class and builds it. */
    private static <T extends Activity> T next(Activity from, Class<T> ui) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(ui.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(ui, i).setup().get();
        settle(() -> true);
        return a;
    }

    /** Like waitFor, but lets the clock run (layout passes and delayed posts) while waiting. */
    private static void settle(BooleanSupplier c) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                return c.getAsBoolean();
            } catch (RuntimeException notYet) { // a page whose views are not made yet
                return false;
            }
        });
    }
}
