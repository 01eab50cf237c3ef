/*
 * Robolectric tests of the shopping flows: checkout, payment, order lists and search, detail
 * actions, refunds, invoices, coupons and addresses. Setup runs through api(), which calls the
 * test server's REST endpoints directly as the member stored in Hawk, and order(), which builds an
 * order and moves it to a given status through member and admin endpoints. Screens are opened or
 * followed from MainUI's 我的 tab and driven with click, tap, find and confirm. Results are checked
 * both on screen and in server.store tables. A child screen's result is handed back with
 * receiveResult, using the intent peeked before the child was followed.
 */
package top.nortador.nw.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.pizidea.imagepicker.AndroidImagePicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.PayChooseUI;
import top.nortador.nw.app.gui.my.AddressAddUI;
import top.nortador.nw.app.gui.my.MyAddressUI;
import top.nortador.nw.app.gui.my.MyCouponsUI;
import top.nortador.nw.app.gui.my.MyOrdersUI;
import top.nortador.nw.app.gui.my.MyROrdersUI;
import top.nortador.nw.app.gui.my.OrderSearchUI;
import top.nortador.nw.app.gui.my.ROrderSearchUI;
import top.nortador.nw.app.gui.order.CreateOrderUI;
import top.nortador.nw.app.gui.order.ExchangeGoodsUI;
import top.nortador.nw.app.gui.order.InvoiceApplyUI;
import top.nortador.nw.app.gui.order.OrderExchangeGoodsUI;
import top.nortador.nw.app.gui.order.OrderInfoUI;
import top.nortador.nw.app.gui.order.RefundApplyUI;
import top.nortador.nw.app.gui.order.RefundInfoUI;
import top.nortador.nw.app.gui.order.RoutesUI;
import top.nortador.nw.app.model.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {
    /** Calls the stand-in as the signed-in member; returns the envelope's data. */
    private static JsonObject api(String method, String path, String body) throws Exception {
        // Uses the account Hawk holds under U.Info, so signIn must have run; with no account, a.id
        // throws.
        Account a = Hawk.get("U.Info");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("AppUid", String.valueOf(a.id));
        c.setRequestProperty("AccessKey", a.accessKey);
        if (body != null) {
            c.setDoOutput(true);
            // A body starting with { is sent as JSON, anything else as a form.
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an HTTP error code, so only normal replies
        // reach the status check.
        JsonObject env = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any status other than "200" fails the test, with the whole envelope as the message.
        assertEquals(env.toString(), "200", env.get("status").getAsString());
        // Data that is not an object, such as an array or a JSON null, gives null.
        return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
    }

    /** Signs in, adds an address and makes an order of 3 x goods 2 moved on to the status (0, 1 paid, 2 sent, 30 signed, 3 done). */
    private static String order(int status) throws Exception {
        signIn();
        // This becomes address 1, the member's first address, which checkout later shows by
        // default.
        api("POST", "member/address/info", "{\"realname\":\"张三\",\"mobile\":\"13800000000\",\"province\":\"广东省\",\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"天河路1号\"}");
        // One line: goods 2, option 0, quantity 3; the server answers with the order number.
        String sn = api("POST", "member/order/create", "{\"goodsList\":[{\"goodsid\":2,\"optionid\":0,\"total\":3}]}").get("ordersn").getAsString();
        // Every status past 0 first pays the order with payway 4 and the fixed paypwd value.
        if (status != 0) api("POST", "member/order/pay?payway=4&ordersn=" + sn, "paypwd=3bca9db5f3f3e6c1c8bcb04bd2c3ad3a");
        // Statuses 2, 30 and 3 are all first set to sent through the admin endpoint.
        if (status == 2 || status == 30 || status == 3) api("POST", "admin/order/status?status=2&ordersn=" + sn, null);
        if (status == 30) api("POST", "admin/order/status?status=30&ordersn=" + sn, null);
        // Status 3 is reached by the member finishing a sent order.
        if (status == 3) api("POST", "member/order/finish", "{\"ordersn\":\"" + sn + "\"}");
        return sn;
    }

    /** The first shown text view under the activity whose text contains the text, or null. */
    private static TextView find(Object in, String text) {
        // Starts from the decor view for an activity, otherwise from the view itself; dialog
        // callers pass their decor view.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        // Depth-first in child order, so the first match in layout order wins; views that are not
        // shown never match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static void confirm() {
        // Presses the positive button of the current dialog, which may be a platform or a support
        // AlertDialog, then idles the main looper so its click handlers finish.
        Dialog d = dialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** MainUI on its "我的" tab. */
    private static MainUI main() {
        MainUI m = open(MainUI.class);
        ((android.widget.RadioGroup) m.findViewById(R.id.main_rg)).check(R.id.r5);
        // Idling lets the tab switch finish before buttons on the tab are clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return m;
    }

    private static CreateOrderUI quickBuy(String goodsId, int num) {
        Activity main = main();
        // Opens checkout directly with the given goods id and quantity, as a buy-now would.
        CreateOrderUI.Companion.navToCreateOrderUI(main, goodsId, 0, num);
        CreateOrderUI ui = follow(main, CreateOrderUI.class);
        // Checkout has loaded once the default address added by order() appears.
        waitFor(() -> find(ui, "张三") != null);
        return ui;
    }

    /** Taps the view or the nearest ancestor that takes taps. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void createOrder() throws Exception {
        // order(0) leaves address 1 and one order, so the order made here is the second row of the
        // order table.
        order(0);
        // This adds address 2, which is picked below.
        api("POST", "member/address/info", "{\"realname\":\"李四\",\"mobile\":\"13800000001\",\"address\":\"人民路3号\"}");
        CreateOrderUI ui = quickBuy("2", 1);
        click(ui, R.id.btn_dispatch);
        tap(find(ui.getDispatchDialog().getWindow().getDecorView(), "加急快递"));
        waitFor(() -> find(ui, "加急快递") != null);
        pickCoupon(ui);
        click(ui, R.id.btn_order_address);
        // The intent is peeked before follow takes it, so the address result can be delivered
        // against it.
        Intent asked = shadowOf(ui).peekNextStartedActivity();
        MyAddressUI pick = follow(ui, MyAddressUI.class);
        waitFor(() -> find(pick, "李四") != null);
        tap(find(pick, "李四"));
        shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // the recalculation for the new address has landed, so the order it makes is the one submitted
        waitFor(() -> ui.getOrderInfo().address != null && "人民路3号".equals(ui.getOrderInfo().address.address));
        ((EditText) ui.findViewById(R.id.remark)).setText("请尽快发货");
        click(ui, R.id.btn_buy);
        confirm();
        waitFor(() -> server.store.table("order").size() == 2);
        JsonObject o = server.store.table("order").get(1);
        assertEquals("请尽快发货", o.get("remark").getAsString());
        // The stored order has address 2, dispatch 2 for the picked express option, and coupon 1.
        assertEquals(2, o.get("addressid").getAsInt());
        assertEquals(2, o.get("dispatchid").getAsInt());
        assertEquals(1, o.get("couponid").getAsInt());
    }

    /** Chooses the member's coupon (the seed's "新人无门槛5元") in the checkout's coupon dialog. */
    private static void pickCoupon(CreateOrderUI ui) {
        click(ui, R.id.btn_coupon);
        View coupons = ui.getCouponDialog().getWindow().getDecorView();
        waitFor(() -> find(coupons, "新人无门槛5元") != null);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Sends a down and then an up event 10 px into the first row to simulate a tap. Event
        // times come from 10 × action: ACTION_DOWN (0) gives 0 and ACTION_UP (1) gives 10.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * action, action, 10, list.getChildAt(0).getY() + 10, 0));
        waitFor(() -> find(ui, "新人无门槛5元") != null);
    }

    /** An address in the city-delivery area: the delivery picked there (pick-up) stays when a coupon is chosen. */
    @Test
    public void cityDeliveryStaysWithACoupon() throws Exception {
        order(0);
        // Setting iskaixian to 1 on address 1 puts it in the city-delivery area, where the
        // dispatch button opens the delivery-type dialog.
        server.store.find("address", "id", 1).addProperty("iskaixian", 1);
        CreateOrderUI ui = quickBuy("2", 1);
        click(ui, R.id.btn_dispatch);
        ui.getDispatchTypeDialog().findViewById(R.id.btn_dispatchtype).performClick();
        waitFor(() -> find(ui, "到店自提") != null);
        pickCoupon(ui);
        assertNotNull(find(ui, "到店自提"));
        // The pick-up choice is kept in the order info as dispatchtype 1 after the coupon
        // recalculation.
        assertEquals(1, ui.getOrderInfo().dispatchtype);
    }

    @Test
    public void exchangeAtCheckout() throws Exception {
        order(0);
        CreateOrderUI ui = quickBuy("2", 3);
        waitFor(() -> ui.findViewById(R.id.btn_exchange).getVisibility() == View.VISIBLE);
        // the exchange goods can't be had: the screen says why
        System.setProperty("nw.server", down());
        click(ui, R.id.btn_exchange);
        ExchangeGoodsUI failed = follow(ui, ExchangeGoodsUI.class);
        waitFor(() -> "网络连接失败！".equals(toast()));
        failed.finish();
        System.setProperty("nw.server", server.url());
        click(ui, R.id.btn_exchange);
        Intent asked = shadowOf(ui).peekNextStartedActivity();
        ExchangeGoodsUI ex = follow(ui, ExchangeGoodsUI.class);
        waitFor(() -> find(ex, "环保购物袋") != null);
        find(ex, "去换购").performClick();
        // Confirming the exchange item finishes the exchange screen with a result right away.
        dialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(ex.isFinishing());
        shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, shadowOf(ex).getResultIntent());
        waitFor(() -> ui.findViewById(R.id.exchange_goods_list).getVisibility() == View.VISIBLE);
        // each row keeps its own quantity: the goods x3, the exchange item x1
        ViewGroup exchanged = ui.findViewById(R.id.exchange_goods_list);
        waitFor(() -> exchanged.getChildCount() == 1);
        assertEquals("x3", ((TextView) ((ViewGroup) ui.findViewById(R.id.goods_list)).getChildAt(0).findViewById(R.id.goods_num)).getText().toString());
        assertEquals("x1", ((TextView) exchanged.getChildAt(0).findViewById(R.id.goods_num)).getText().toString());
        click(ui, R.id.btn_buy);
        confirm();
        waitFor(() -> server.store.table("order").size() == 2);
        // The submitted order carries the exchange item as goods 10 in exchangeGoodsList.
        assertEquals(10, server.store.table("order").get(1).getAsJsonArray("exchangeGoodsList").get(0).getAsJsonObject().get("goodsid").getAsInt());
    }

    /** Paying an unpaid order from the list or from its details: either shows it paid when the pay screen says so. */
    @Test
    public void payFromListAndDetails() throws Exception {
        order(0);
        MainUI main = main();
        click(main, R.id.btn_orders);
        MyOrdersUI list = follow(main, MyOrdersUI.class);
        waitFor(() -> find(list, "立即付款") != null);
        find(list, "立即付款").performClick();
        Intent asked = shadowOf(list).peekNextStartedActivity();
        payWithBalance(follow(list, PayChooseUI.class));
        // RESULT_OK with no data is enough for the list to refresh the order.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        // Fragment 0 is the all-orders tab, which shows the paid order under its new status.
        View all = list.getFragments().get(0).getView();
        // settle rather than waitFor, because the refreshed rows also need a layout pass.
        settle(() -> find(all, "待发货") != null);
        assertNull(find(all, "立即付款"));
        // A second unpaid order, for the details path.
        String sn = order(0);
        OrderInfoUI ui = open(OrderInfoUI.class, OrderInfoUI.Companion.newIntent(RuntimeEnvironment.getApplication(), sn));
        waitFor(() -> find(ui, "订单号：" + sn) != null && find(ui, "立即付款") != null); // the order has been bound
        find(ui, "立即付款").performClick();
        asked = shadowOf(ui).peekNextStartedActivity();
        payWithBalance(follow(ui, PayChooseUI.class));
        shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor(() -> find(ui, "取消订单") != null && find(ui, "立即付款") == null);
    }

    private static void payWithBalance(PayChooseUI pay) {
        // Paying waits until the balance is shown, meaning the pay screen has loaded.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tx_balance)).length() > 0);
        click(pay, R.id.pay_balance);
        click(pay, R.id.btn_pay);
        // Types the six-digit password; the pay screen finishes once the balance payment goes
        // through.
        keys("123456");
        waitFor(pay::isFinishing);
    }

    @Test
    public void myOrdersCancel() throws Exception {
        String sn = order(0);
        MainUI main = main();
        click(main, R.id.btn_orders);
        MyOrdersUI ui = follow(main, MyOrdersUI.class);
        waitFor(() -> find(ui, "立即付款") != null);
        find(ui, "取消订单").performClick();
        confirm();
        // Cancelling sets the order's status on the server to -1.
        waitFor(() -> server.store.find("order", "ordersn", sn).get("status").getAsInt() == -1);
        settle(() -> find(ui, "删除订单") != null); // the reloaded list needs a layout pass
    }

    @Test
    public void searchOrders() throws Exception {
        String sn = order(0);
        OrderSearchUI ui = open(OrderSearchUI.class);
        EditText kw = ui.findViewById(R.id.tv_search);
        // A blank keyword shows the empty view at once, since the check runs without waiting for
        // any search.
        kw.setText(" ");
        assertEquals(View.VISIBLE, ui.findViewById(R.id.ll_empty).getVisibility());
        kw.setText(sn);
        waitFor(() -> find(ui, "立即付款") != null);
        assertEquals(View.GONE, ui.findViewById(R.id.ll_empty).getVisibility());
        // paid from the results, the order shows paid
        find(ui, "立即付款").performClick();
        Intent asked = shadowOf(ui).peekNextStartedActivity();
        payWithBalance(follow(ui, PayChooseUI.class));
        shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, null);
        settle(() -> find(ui, "待发货") != null);
        assertNull(find(ui, "立即付款"));
        kw.setText("没有这个订单");
        waitFor(() -> ui.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderDetailFinish() throws Exception {
        // order(2) gives a sent order, whose details offer 确认收货.
        String sn = order(2);
        OrderInfoUI ui = open(OrderInfoUI.class, OrderInfoUI.Companion.newIntent(RuntimeEnvironment.getApplication(), sn));
        waitFor(() -> find(ui, "已发货") != null);
        find(ui, "确认收货").performClick();
        confirm();
        // Confirming receipt moves the order to status 3, which then offers an invoice.
        waitFor(() -> server.store.find("order", "ordersn", sn).get("status").getAsInt() == 3);
        waitFor(() -> find(ui, "申请开票") != null);
    }

    @Test
    public void routes() throws Exception {
        String sn = order(2);
        RoutesUI ui = open(RoutesUI.class, new Intent(RuntimeEnvironment.getApplication(), RoutesUI.class).putExtra("ordersn", sn));
        // The route screen shows the express number that the server stored when the order was
        // sent.
        waitFor(() -> find(ui, server.store.find("order", "ordersn", sn).get("expresssn").getAsString()) != null);
        assertNotNull(find(ui, "【已发货】"));
    }

    @Test
    public void refundApply() throws Exception {
        String sn = order(30);
        OrderInfoUI info = open(OrderInfoUI.class, OrderInfoUI.Companion.newIntent(RuntimeEnvironment.getApplication(), sn));
        waitFor(() -> find(info, "申请退款") != null);
        find(info, "申请退款").performClick();
        RefundApplyUI ui = follow(info, RefundApplyUI.class);
        RecyclerView pics = ui.findViewById(R.id.recyclerView);
        ((ViewGroup) pics.getChildAt(0)).getChildAt(0).performClick();
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        AndroidImagePicker.getInstance().onImagePicked(f.getPath());
        // The grid grows from one item to two once the picture is added.
        waitFor(() -> pics.getAdapter().getItemCount() == 2);
        ((EditText) ui.findViewById(R.id.et_content)).setText("包装破损");
        click(ui, R.id.btn_reason);
        // Accepting the reason dialog's default choice sets the reason asserted below, 仅退款.
        confirm();
        click(ui, R.id.btn_ok);
        waitFor(ui::isFinishing);
        JsonObject r = server.store.table("refund").get(0);
        assertEquals("包装破损", r.get("content").getAsString());
        assertEquals("仅退款", r.get("reason").getAsString());
        String key = r.getAsJsonArray("images").get(0).getAsString();
        // The refund stores the uploaded picture's key, which starts with u/avatar/.
        assertTrue(key, key.startsWith("u/avatar/"));
    }

    @Test
    public void refundListSearchDetail() throws Exception {
        String sn = order(30);
        // The refund is created directly through the API, so the refund list has one entry that is
        // still being processed.
        api("POST", "member/order/refund", "{\"ordersn\":\"" + sn + "\",\"rtype\":1,\"reason\":\"退货退款\",\"content\":\"不想要了\"}");
        MainUI main = main();
        click(main, R.id.btn_order_r);
        MyROrdersUI list = follow(main, MyROrdersUI.class);
        waitFor(() -> find(list, "申请中") != null);
        ((View) find(list, "申请中").getParent()).performClick();
        RefundInfoUI ui = follow(list, RefundInfoUI.class);
        waitFor(() -> find(ui, "退货退款") != null);
        ROrderSearchUI search = open(ROrderSearchUI.class);
        ((EditText) search.findViewById(R.id.tv_search)).setText("没有这个退款");
        waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.tv_search)).setText(sn);
        waitFor(() -> find(search, "申请中") != null);
    }

    @Test
    public void invoiceApply() throws Exception {
        String sn = order(3);
        OrderInfoUI info = open(OrderInfoUI.class, OrderInfoUI.Companion.newIntent(RuntimeEnvironment.getApplication(), sn));
        waitFor(() -> find(info, "申请开票") != null);
        ((View) info.findViewById(R.id.lbl_invoice).getParent()).performClick();
        InvoiceApplyUI ui = follow(info, InvoiceApplyUI.class);
        ((EditText) ui.findViewById(R.id.et_name)).setText("张三");
        ((EditText) ui.findViewById(R.id.et_email)).setText("a@example.com");
        click(ui, R.id.btn_ok);
        waitFor(ui::isFinishing);
        // The email entered is stored as mail inside the order's invoice object.
        assertEquals("a@example.com", server.store.find("order", "ordersn", sn).getAsJsonObject("invoice").get("mail").getAsString());
    }

    @Test
    public void exchangeAfterOrder() throws Exception {
        // A paid order is the one the later exchange order is linked to.
        String parent = order(1);
        MainUI main = main();
        click(main, R.id.btn_exchange);
        OrderExchangeGoodsUI ui = follow(main, OrderExchangeGoodsUI.class);
        waitFor(() -> find(ui, "环保购物袋") != null);
        find(ui, "去换购").performClick();
        dialog().findViewById(R.id.btn_ok).performClick();
        CreateOrderUI create = follow(ui, CreateOrderUI.class);
        waitFor(() -> find(create, "张三") != null);
        click(create, R.id.btn_buy);
        confirm();
        waitFor(() -> server.store.table("order").size() == 2);
        // The exchange order is stored with the paid order's number as parentordersn.
        assertEquals(parent, server.store.table("order").get(1).get("parentordersn").getAsString());
    }

    @Test
    public void myCoupons() {
        signIn();
        MainUI main = main();
        click(main, R.id.btn_my_coupons);
        // amounts lose only a zero fraction: 10.05 stays 10.05
        JsonObject c = server.store.find("coupon", "id", 4);
        c.addProperty("deduct", 10.05);
        c.addProperty("enough", 20.05);
        MyCouponsUI ui = follow(main, MyCouponsUI.class);
        waitFor(() -> find(ui, "新人无门槛5元") != null);
        assertNotNull(find(ui, "满20.05元直减10.05元"));
    }

    @Test
    public void addAddress() {
        signIn();
        MainUI main = main();
        click(main, R.id.btn_address);
        MyAddressUI list = follow(main, MyAddressUI.class);
        click(list, R.id.btn_add);
        AddressAddUI ui = follow(list, AddressAddUI.class);
        // The region field gets its click listener once the picker data has loaded, so clicking
        // earlier would do nothing.
        waitFor(() -> ui.findViewById(R.id.et_pac).hasOnClickListeners());
        ((EditText) ui.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) ui.findViewById(R.id.et_mobile)).setText("13900000000");
        ((EditText) ui.findViewById(R.id.et_address)).setText("天河路2号");
        click(ui, R.id.et_pac);
        // Accepting the region picker's default choice fills in the province and the three codes
        // checked below.
        confirm();
        click(ui, R.id.btn_ok);
        waitFor(ui::isFinishing);
        JsonObject a = server.store.table("address").get(0);
        assertEquals("广东省", a.get("province").getAsString());
        assertEquals("440000 440100 440106", a.get("datavalue").getAsString());
        // Resuming the list by hand makes it reload, as returning to it would.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> find(list, "李雷") != null);
    }

    /** Editing keeps the default address the default; a long press deletes. */
    @Test
    public void editAndDeleteAddress() throws Exception {
        order(0);
        api("POST", "member/address/info", "{\"realname\":\"李四\",\"mobile\":\"13800000001\",\"address\":\"人民路3号\"}");
        MyAddressUI list = open(MyAddressUI.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> find(list, "李四") != null);
        // Row 0 is address 1, the default, so the edit below is checked on table row 0.
        rows.getChildAt(0).performClick();
        AddressAddUI ui = follow(list, AddressAddUI.class);
        waitFor(() -> ui.findViewById(R.id.et_pac).hasOnClickListeners());
        ((EditText) ui.findViewById(R.id.et_name)).setText("张三丰");
        click(ui, R.id.btn_ok);
        waitFor(ui::isFinishing);
        JsonObject a = server.store.table("address").get(0);
        assertEquals("张三丰", a.get("realname").getAsString());
        // Editing leaves isdefault at 1.
        assertEquals(1, a.get("isdefault").getAsInt());
        // A long press on row 1 deletes address 2 after confirmation, leaving one address.
        rows.getChildAt(1).performLongClick();
        confirm();
        waitFor(() -> server.store.table("address").size() == 1);
    }

    /** Order status decides the detail screen's actions: refund only for signed-for orders (30). */
    @Test
    public void actionsByStatus() throws Exception {
        // Each entry holds a status, an action that must be shown, and an action that must not be;
        // for example, a paid order (1) offers 取消订单 but not 立即付款.
        String[][] shown = {{"0", "立即付款", "申请退款"}, {"1", "取消订单", "立即付款"}, {"2", "确认收货", "申请退款"},
                {"30", "申请退款", "确认收货"}, {"3", "删除订单", "申请退款"}};
        for (String[] c : shown) {
            String sn = order(Integer.parseInt(c[0]));
            OrderInfoUI ui = open(OrderInfoUI.class, OrderInfoUI.Companion.newIntent(RuntimeEnvironment.getApplication(), sn));
            waitFor(() -> find(ui, "订单号：" + sn) != null && find(ui, c[1]) != null); // the order has been bound
            assertNull(c[0], find(ui, c[2]));
            quiet(); // answers on their way land before the reset ends the session they were asked in
            // Each round starts from a reset store; order() signs in again and builds a fresh
            // order.
            server.store.reset();
        }
    }

    /** What the checkout, address, refund and invoice screens refuse. */
    @Test
    public void inputChecks() throws Exception {
        signIn();
        // no address: the order is not submitted
        Activity main = main();
        // Only signIn has run, so the member has no address and checkout refuses to submit.
        CreateOrderUI.Companion.navToCreateOrderUI(main, "2", 0, 1);
        CreateOrderUI create = follow(main, CreateOrderUI.class);
        waitFor(() -> create.findViewById(R.id.btn_buy).hasOnClickListeners());
        click(create, R.id.btn_buy);
        assertEquals("请选择地址后重试", toast());

        AddressAddUI addr = open(AddressAddUI.class);
        waitFor(() -> addr.findViewById(R.id.et_pac).hasOnClickListeners());
        ((EditText) addr.findViewById(R.id.et_mobile)).setText("13900000000");
        click(addr, R.id.btn_ok);
        // Waits for the toast to change, since the checkout toast is still the last one until the
        // address check answers.
        waitFor(() -> !toast().equals("请选择地址后重试"));
        assertEquals("请填写收货人、手机号和详细地址", toast());
        assertTrue(server.store.table("address").isEmpty());

        String sn = order(30);
        // The order's details are fetched and passed to the refund screen as JSON.
        JsonObject o = api("GET", "member/order/detail?ordersn=" + sn, null);
        RefundApplyUI refund = open(RefundApplyUI.class, RefundApplyUI.Companion.newIntent(RuntimeEnvironment.getApplication(), o.toString()));
        click(refund, R.id.btn_ok);
        assertEquals("请选择退款原因", toast());

        InvoiceApplyUI inv = open(InvoiceApplyUI.class, new Intent(RuntimeEnvironment.getApplication(), InvoiceApplyUI.class).putExtra("ordersn", sn));
        click(inv, R.id.btn_ok);
        assertEquals("发票抬头不能为空", toast());
        ((EditText) inv.findViewById(R.id.et_name)).setText("某公司");
        click(inv, R.id.btn_nametype);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        click(inv, R.id.btn_ok);
        assertEquals("纳税人识别号不能为空", toast());
        ((EditText) inv.findViewById(R.id.et_code)).setText("91440000");
        click(inv, R.id.btn_ok);
        assertEquals("邮箱不能为空", toast());
        // None of the refused forms reached the server, so the refund table is still empty.
        assertTrue(server.store.table("refund").isEmpty());
    }
}
