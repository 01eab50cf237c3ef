/*
 * Exercises the wallet, bank card, WeChat binding, withdrawal and order payment flows for seed
 * member 1, who starts with a balance of 30000 and the pay password 123456, and checks both the
 * screens and the rows in `server.store`. `wallet` and `payScreen` reach their screens the way a
 * user would, by signing in and tapping through. `keys` supplies the pay password or SMS code
 * whenever a flow asks for one. Answers from WeChat and Alipay are supplied in two ways: by
 * opening the app's WeChat entry activities and calling `onResp`, or by setting
 * `PayTask.nextResult`. Reloads after another screen closes are triggered with a pause and resume
 * of the wallet.
 */
package top.nortador.nw.app;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.util.HashMap;

import top.nortador.nw.app.databinding.ItemWalletRecordBinding;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.PayChooseUI;
import top.nortador.nw.app.gui.my.BindBankUI;
import top.nortador.nw.app.gui.my.CashApplyUI;
import top.nortador.nw.app.gui.my.MyWalletUI;
import top.nortador.nw.app.gui.my.WalletRecordUI;
import top.nortador.nw.app.gui.order.CreateOrderUI;
import top.nortador.nw.app.wxapi.WXEntryActivity;
import top.nortador.nw.app.wxapi.WXPayEntryActivity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {
    /** Signs in, opens MainUI's "我的" tab, taps the wallet there and waits for the balance. */
    private MyWalletUI wallet() {
        signIn();
        MainUI main = open(MainUI.class);
        ((RadioGroup) main.findViewById(R.id.main_rg)).check(R.id.r5);
        click(main, R.id.btn_wallet);
        MyWalletUI w = follow(main, MyWalletUI.class);
        // A non-empty balance shows the wallet's first answer has landed.
        waitFor(() -> text(w, R.id.balance).length() > 0);
        return w;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject member() {
        // The row is read again on every call, so asserts see the server's latest balance and
        // bindings.
        return server.store.find("member", "id", 1);
    }

    private static void card() {
        JsonObject b = new JsonObject();
        b.addProperty("memberid", 1);
        b.addProperty("name", "张三");
        b.addProperty("bank", "中国工商银行");
        b.addProperty("bankno", "6222021234567890");
        // The card number ends in 7890; the screens show these last four digits.
        server.store.insert("bank", b);
    }

    @Test
    public void walletOverview() {
        card();
        MyWalletUI w = wallet();
        // The button only reads 解绑 once the card query has answered, so the test waits for it
        // before the other asserts.
        waitFor(() -> "解绑".equals(text(w, R.id.bank_btn)));
        assertEquals("30000.00", text(w, R.id.balance));
        // The bank name is followed by the card's last four digits in brackets.
        assertEquals("中国工商银行(7890)", text(w, R.id.bank_name));
        assertEquals("绑定", text(w, R.id.wx_btn));
    }

    @Test
    public void bindAndUnbindWeChat() {
        MyWalletUI w = wallet();
        // `quiet` waits for the WeChat binding query, so the tap below acts on the known "not
        // bound" state.
        quiet(); // the WeChat query has answered
        click(w, R.id.wx_btn);
        // WeChat answers the SendAuth request through the app's WXEntryActivity
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "AUTHCODE1234";
        entry.onResp(resp);
        waitFor(() -> "解绑".equals(text(w, R.id.wx_btn)));
        // The nickname ends with the last four characters of the auth code, here 1234.
        assertEquals("微信用户1234", text(w, R.id.wx_nick));
        assertTrue(member().has("wxappopenid"));

        click(w, R.id.wx_btn);
        // Unbinding asks for the pay password first.
        keys("123456");
        waitFor(() -> "绑定".equals(text(w, R.id.wx_btn)));
        assertFalse(member().has("wxappopenid"));
    }

    @Test
    public void bindAndUnbindBankCard() {
        MyWalletUI w = wallet();
        click(w, R.id.bank_btn);
        BindBankUI bind = follow(w, BindBankUI.class);
        // The holder name is filled in from the member.
        assertEquals("张三", text(bind, R.id.et_name));
        ((EditText) bind.findViewById(R.id.et_idcard)).setText("6217001234567890123");
        click(bind, R.id.btn_ok);
        waitFor(bind::isFinishing);
        // A pause and resume of the wallet makes it load again after `BindBankUI` closes.
        getInstrumentation().callActivityOnPause(w);
        getInstrumentation().callActivityOnResume(w);
        waitFor(() -> "解绑".equals(text(w, R.id.bank_btn)));
        // The bank is worked out from the card number, shown with its last four digits 0123.
        assertEquals("中国建设银行(0123)", text(w, R.id.bank_name));

        click(w, R.id.bank_btn);
        keys("123456");
        waitFor(() -> "绑定".equals(text(w, R.id.bank_btn)));
        assertTrue(server.store.table("bank").isEmpty());
    }

    @Test
    public void withdrawToBankCard() {
        card();
        MyWalletUI w = wallet();
        click(w, R.id.btn_apply);
        CashApplyUI cash = follow(w, CashApplyUI.class);
        waitFor(() -> text(cash, R.id.lbl_balance).length() > 0);
        ((EditText) cash.findViewById(R.id.et_money)).setText("25000");
        waitFor(() -> text(cash, R.id.lbl_bank).contains("7890"));
        click(cash, R.id.btn_ok);
        keys("123456");
        // The server records the code under the member's mobile and `sms_withdraw_apply`; it is
        // read back and typed in.
        waitFor(() -> server.store.smsCode("13800000000", "sms_withdraw_apply") != null);
        keys(server.store.smsCode("13800000000", "sms_withdraw_apply"));
        dialog().findViewById(R.id.btn_ok).performClick();
        waitFor(cash::isFinishing);
        assertEquals("申请已提交", toast());
        getInstrumentation().callActivityOnPause(w);
        getInstrumentation().callActivityOnResume(w);
        // 30000 − 25000 = 5000.00, seen only after the resume reload.
        waitFor(() -> "5000.00".equals(text(w, R.id.balance)));
    }

    @Test
    public void walletRecords() {
        MyWalletUI w = wallet();
        click(w, R.id.btn_detail);
        WalletRecordUI records = follow(w, WalletRecordUI.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The view holder and its data binding both have to exist before the row's fields can be
        // read.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView) != null);
        ItemWalletRecordBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("团队销售奖金", row.itemRemark.getText().toString());
    }

    /** Quick-buys goods 2 through CreateOrderUI (with an address on file) and follows it to PayChooseUI. */
    private PayChooseUI payScreen() {
        JsonObject a = new JsonObject();
        for (String[] f : new String[][]{{"realname", "张三"}, {"mobile", "13800000000"}, {"province", "广东省"}, {"city", "广州市"}, {"area", "天河区"}, {"address", "1号"}})
            a.addProperty(f[0], f[1]);
        a.addProperty("memberid", 1);
        a.addProperty("isdefault", 1);
        // A default address for member 1, so the quick-buy order has somewhere to ship.
        server.store.insert("address", a);
        signIn();
        // The quick-buy extras ask for one unit of goods 2 with option 0.
        Intent buy = new Intent().putExtra("quick", true).putExtra("goodsId", "2").putExtra("optionid", 0).putExtra("num", 1);
        CreateOrderUI create = open(CreateOrderUI.class, buy);
        waitFor(() -> text(create, R.id.price).length() > 0);
        click(create, R.id.btn_buy);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivityForResult() != null);
        PayChooseUI pay = follow(create, PayChooseUI.class);
        waitFor(() -> text(pay, R.id.tx_balance).length() > 0);
        return pay;
    }

    private static JsonObject order() {
        // The last row of the table is the newest order.
        return server.store.table("order").get(server.store.table("order").size() - 1);
    }

    @Test
    public void payOrderWithBalance() {
        PayChooseUI pay = payScreen();
        click(pay, R.id.pay_balance);
        click(pay, R.id.btn_pay);
        keys("123456");
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, order().get("status").getAsInt());
        // The balance must equal 30000 minus the order price, compared with `compareTo` so the
        // decimal scale does not matter.
        assertEquals(0, member().get("balance").getAsBigDecimal().compareTo(new java.math.BigDecimal(30000).subtract(order().get("price").getAsBigDecimal())));
    }

    @Test
    public void payRules() {
        PayChooseUI pay = payScreen();
        // Paying with no method chosen is refused with a toast.
        click(pay, R.id.btn_pay);
        assertEquals("请选择支付方式", toast());
        // Alipay: the stand-in answers "6001" (cancelled) unless told otherwise
        click(pay, R.id.pay_alipay);
        click(pay, R.id.btn_pay);
        waitFor(() -> "用户中途取消".equals(toast()));
        // WeChat: the request goes out, the order waits for WeChat's answer; a cancel sends nothing
        click(pay, R.id.pay_wechat);
        click(pay, R.id.btn_pay);
        // The WeChat request counts as sent once a receiver for `wxapi.pay.callback` is
        // registered.
        waitFor(() -> shadowOf(pay.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction("wxapi.pay.callback")));
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        PayResp cancel = new PayResp();
        // Error code −2 is a user cancel, so the pay screen must stay open.
        cancel.errCode = -2;
        entry.onResp(cancel);
        // The looper is idled so anything the cancel posts has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        // balance: wrong pay password, then a balance that no longer covers the price
        click(pay, R.id.pay_balance);
        click(pay, R.id.btn_pay);
        keys("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        // The store row is changed directly, leaving a balance of 1, below the price.
        member().addProperty("balance", 1);
        click(pay, R.id.btn_pay);
        keys("123456");
        waitFor(() -> "余额不足".equals(toast()));
        // The failed attempts change neither the order status nor the balance.
        assertEquals(0, order().get("status").getAsInt());
        assertEquals(1, member().get("balance").getAsInt());
        assertFalse(pay.isFinishing());
        // A fresh pay screen built from the same intent reads the low balance, so the balance
        // option is disabled.
        PayChooseUI again = open(PayChooseUI.class, pay.getIntent());
        waitFor(() -> text(again, R.id.tx_balance).length() > 0);
        assertFalse(again.findViewById(R.id.pay_balance).isEnabled());
        // Alipay's "9000" closes the screen as paid
        PayTask.nextResult = new HashMap<>();
        // "9000" marks a paid Alipay result.
        PayTask.nextResult.put("resultStatus", "9000");
        click(again, R.id.pay_alipay);
        click(again, R.id.btn_pay);
        waitFor(again::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void withdrawToWeChatRules() {
        MyWalletUI w = wallet();
        click(w, R.id.btn_apply);
        CashApplyUI cash = follow(w, CashApplyUI.class);
        waitFor(() -> text(cash, R.id.lbl_balance).length() > 0);
        EditText money = cash.findViewById(R.id.et_money);
        // An empty amount is refused before anything else is checked.
        click(cash, R.id.btn_ok);
        assertEquals("金额不能为空", toast());
        money.setText("40000");
        // 40000 is more than the 30000 balance, so the confirm button stops being clickable.
        assertFalse(cash.findViewById(R.id.btn_ok).isClickable());
        money.setText("100");
        // With no bank card on file, the target is WeChat.
        assertEquals("提现到微信", text(cash, R.id.lbl_target));
        click(cash, R.id.btn_ok);
        assertEquals("您还未绑定微信", toast());
        // binding from here: WeChat answers through WXEntryActivity
        click(cash, R.id.ll_way);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "AUTHCODE5678";
        open(WXEntryActivity.class).onResp(resp);
        // The WeChat bind started from here updates the target label with the new nickname.
        waitFor(() -> text(cash, R.id.lbl_bank).equals("微信(微信用户5678)"));
        click(cash, R.id.btn_ok);
        keys("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        click(cash, R.id.btn_ok);
        keys("123456");
        waitFor(cash::isFinishing);
        assertEquals("申请已提交", toast());
        // 30000 − 100 = 29900, so the amount leaves the balance as soon as the request is made.
        assertEquals(29900, member().get("balance").getAsInt());
    }

    @Test
    public void withdrawToBankRules() {
        MyWalletUI w = wallet();
        click(w, R.id.btn_apply);
        CashApplyUI cash = follow(w, CashApplyUI.class);
        waitFor(() -> text(cash, R.id.lbl_balance).length() > 0);
        ((EditText) cash.findViewById(R.id.et_money)).setText("25000");
        // Idling the looper lets the amount's listeners run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(cash, R.id.btn_ok);
        assertEquals("您还未绑定银行卡", toast());
        // adding a card from here
        click(cash, R.id.ll_way);
        // The result intent is captured here so the bind screen's result can be handed back to
        // `cash` by hand below.
        Intent add = shadowOf(cash).peekNextStartedActivityForResult().intent;
        BindBankUI bind = follow(cash, BindBankUI.class);
        click(bind, R.id.btn_ok);
        assertEquals("卡号不能为空", toast());
        ((EditText) bind.findViewById(R.id.et_idcard)).setText("1234");
        click(bind, R.id.btn_ok);
        // A four-digit number fails the server's card check.
        waitFor(() -> "银行卡号不正确".equals(toast()));
        ((EditText) bind.findViewById(R.id.et_idcard)).setText("6222021234567890");
        click(bind, R.id.btn_ok);
        waitFor(bind::isFinishing);
        shadowOf(cash).receiveResult(add, shadowOf(bind).getResultCode(), null);
        waitFor(() -> text(cash, R.id.lbl_bank).contains("7890"));
        click(cash, R.id.btn_ok);
        keys("123456");
        waitFor(() -> server.store.smsCode("13800000000", "sms_withdraw_apply") != null);
        // Whatever the real code is, this picks a different six-digit one, so the entry is always
        // wrong.
        keys("000000".equals(server.store.smsCode("13800000000", "sms_withdraw_apply")) ? "111111" : "000000");
        dialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(cash.isFinishing());
        // A wrong code leaves the balance at 30000 and the screen open.
        assertEquals(30000, member().get("balance").getAsInt());
    }

    @Test
    public void unbindNeedsPayPassword() {
        card();
        MyWalletUI w = wallet();
        waitFor(() -> "解绑".equals(text(w, R.id.bank_btn)));
        click(w, R.id.bank_btn);
        keys("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        // With a wrong pay password the card stays bound, both on screen and in the store.
        assertEquals("解绑", text(w, R.id.bank_btn));
        assertEquals(1, server.store.table("bank").size());
    }
}
