/*
 * Drives the account screens through their real views against the local ShopServer backend, then
 * checks both what the app shows and what the backend store holds. Each test signs in or opens
 * screens with AppTest's helpers, types into fields and clicks. SMS codes are read straight from
 * server.store, and waitFor is used because requests answer off the main thread. Screens are
 * reached the way a user reaches them: my() opens the My tab, tap() clicks inside MyFragment, and
 * follow() picks up the screen the app started. Checks the app makes before any request are
 * asserted at once from the last toast, while backend answers are awaited.
 */
package top.nortador.nw.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.pizidea.imagepicker.AndroidImagePicker;

import net.sourceforge.simcpux.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import gmail.refinewang.utils.ImageUrlUtil;
import top.nortador.nw.app.dlg.MiniDialog;
import top.nortador.nw.app.fragment.MyFragment;
import top.nortador.nw.app.gui.FindPassUI;
import top.nortador.nw.app.gui.LoginUI;
import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.RegUI;
import top.nortador.nw.app.gui.ServerUI;
import top.nortador.nw.app.gui.my.MyInfoUI;
import top.nortador.nw.app.gui.settings.AboutUI;
import top.nortador.nw.app.gui.settings.AccountSafeUI;
import top.nortador.nw.app.gui.settings.BindIdcardUI;
import top.nortador.nw.app.gui.settings.FindPayPassUI;
import top.nortador.nw.app.gui.settings.SettingsUI;
import top.nortador.nw.app.gui.settings.UpMobileUI;
import top.nortador.nw.app.gui.settings.UpPassUI;
import top.nortador.nw.app.gui.settings.UpPayPassUI;
import top.nortador.nw.app.model.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * The seed member's mobile, the same one signIn() uses when given none; several tests look
     * that member up by it in server.store.
     */
    static final String MOBILE = "13800000000";

    /**
     * Only sets the text and runs no check, so several fields can be filled before one submit;
     * validation happens on the click.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Main screen on its "我的" tab. */
    private MainUI my() {
        // Clicking R.id.r5 switches MainUI to the tab whose fragment tap() searches.
        MainUI main = open(MainUI.class);
        click(main, R.id.r5);
        return main;
    }

    /** Clicks a view of the "我的" page (other pages of MainUI reuse some of its ids). */
    private static void tap(MainUI main, int id) {
        // If no MyFragment is attached, nothing is clicked; the idle afterwards runs whatever the
        // click posted to the main looper.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void logIn() {
        signIn();
        // Login stores the signed-in Account in Hawk under "U.Info"; its mobile shows which member
        // the session belongs to.
        assertEquals(MOBILE, Hawk.<Account>get("U.Info").mobile);
    }

    @Test
    public void register() {
        MainUI main = my();
        // With no session, the head icon leads to LoginUI, and from there the register button
        // leads to RegUI.
        tap(main, R.id.ic_my_head);
        LoginUI login = follow(main, LoginUI.class);
        click(login, R.id.btn_reg);
        RegUI reg = follow(login, RegUI.class);
        // btn_ok is pressed after each field so the form's checks run one field at a time, in the
        // order loginAndRegisterChecks tests them; this invite code is the one shareCodes finds on
        // the seed member.
        type(reg, R.id.et_ivcode, "NW8888");
        click(reg, R.id.btn_ok);
        type(reg, R.id.et_mobile, "13900000000");
        click(reg, R.id.btn_ok);
        // btn_send asks the backend for an SMS code, which the store keeps by mobile and purpose
        // ("sms_reg"); the wait covers the request's round trip.
        click(reg, R.id.btn_send);
        waitFor(() -> server.store.smsCode("13900000000", "sms_reg") != null);
        type(reg, R.id.et_realname, "赵六");
        type(reg, R.id.et_pass, "abcd1234");
        type(reg, R.id.et_code, server.store.smsCode("13900000000", "sms_reg"));
        click(reg, R.id.btn_ok);
        waitFor(reg::isFinishing);
        // agentid 1 links the new member to the seed member, whose id is 1 and whose invite code
        // was typed above.
        assertEquals(1, server.store.find("member", "mobile", "13900000000").get("agentid").getAsInt());
        // Logging in with the new mobile and password shows the backend saved both.
        signIn("13900000000", "abcd1234");
        assertEquals("赵六", Hawk.<Account>get("U.Info").realname);
    }

    @Test
    public void resetForgottenPassword() {
        LoginUI login = open(LoginUI.class);
        click(login, R.id.btn_forget);
        FindPassUI find = follow(login, FindPassUI.class);
        type(find, R.id.et_mobile, MOBILE);
        click(find, R.id.btn_send);
        waitFor(() -> server.store.smsCode(MOBILE, "sms_forget") != null);
        type(find, R.id.et_code, server.store.smsCode(MOBILE, "sms_forget"));
        type(find, R.id.et_pass, "newpass88");
        type(find, R.id.et_pass2, "newpass88");
        // On success FindPassUI closes itself; the login that follows shows the backend now
        // accepts the new password.
        click(find, R.id.btn_ok);
        waitFor(find::isFinishing);
        signIn(MOBILE, "newpass88");
        assertEquals(MOBILE, Hawk.<Account>get("U.Info").mobile);
    }

    @Test
    public void loginAndRegisterChecks() {
        LoginUI login = open(LoginUI.class);
        // The empty-field toasts are asserted without waiting, so they come from checks LoginUI
        // makes before any request.
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_mobile, MOBILE);
        click(login, R.id.btn_login);
        assertEquals("登录密码不能为空", toast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // A well-formed but wrong password reaches the backend, so its toast arrives later and no
        // session is stored in Hawk.
        waitFor(() -> toast().equals("手机号或密码错误"));
        assertNull(Hawk.get("U.Info"));

        RegUI reg = open(RegUI.class);
        click(reg, R.id.btn_ok);
        assertEquals("邀请码不能为空", toast());
        // A four-character code fails the format check at once; a six-character one passes it, and
        // whether the code exists is only asked of the backend on the final submit, as the later
        // toast shows.
        type(reg, R.id.et_ivcode, "NW88");
        click(reg, R.id.btn_ok);
        assertEquals("邀请码格式错误", toast());
        type(reg, R.id.et_ivcode, "ZZZZZZ");
        click(reg, R.id.btn_ok);
        // Ten digits, one short of a valid mobile, so the format check rejects it.
        type(reg, R.id.et_mobile, "1390000000");
        click(reg, R.id.btn_ok);
        assertEquals("手机号格式错误", toast());
        type(reg, R.id.et_mobile, "13900000000");
        click(reg, R.id.btn_ok);
        type(reg, R.id.et_realname, "赵六");
        // Six characters, two short of the eight-character minimum.
        type(reg, R.id.et_pass, "abc123");
        click(reg, R.id.btn_ok);
        assertEquals("登陆密码长度至少8位", toast());
        type(reg, R.id.et_pass, "abcd1234");
        type(reg, R.id.et_code, "000000");
        click(reg, R.id.btn_ok);
        waitFor(() -> toast().equals("邀请码不存在"));
        // The agreement starts accepted, since the submit above got as far as the backend;
        // clicking btn_agree clears it, so the next submit stops at the agreement check.
        click(reg, R.id.btn_agree);
        click(reg, R.id.btn_ok);
        assertEquals("请同意示例代理注册协议", toast());
        // None of the attempts above created a member.
        assertNull(server.store.find("member", "mobile", "13900000000"));

        FindPassUI find = open(FindPassUI.class);
        type(find, R.id.et_mobile, MOBILE);
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_pass, "newpass88");
        // The two new passwords differ in their last character, which FindPassUI catches before
        // any request.
        type(find, R.id.et_pass2, "newpass89");
        click(find, R.id.btn_ok);
        assertEquals("两次输入的密码不一致", toast());
        type(find, R.id.et_pass2, "newpass88");
        click(find, R.id.btn_ok);
        waitFor(() -> toast().equals("验证码错误"));
        // A rejected code leaves the screen open for another try.
        assertFalse(find.isFinishing());
    }

    @Test
    public void editProfile() throws Exception {
        signIn();
        MainUI main = my();
        tap(main, R.id.ic_my_head);
        MyInfoUI info = follow(main, MyInfoUI.class);
        click(info, R.id.icMyHead);
        // A 300 by 300 JPEG written to the cache directory is handed to the picker as if the user
        // had chosen it; the app uploads it, and the avatar key it gets back starts with
        // "u/avatar/".
        File picked = new File(info.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AndroidImagePicker.getInstance().onImagePicked(picked.getPath());
        waitFor(() -> info.getAvatar() != null && info.getAvatar().startsWith("u/avatar/"));
        type(info, R.id.nick_name, "小张");
        click(info, R.id.btn_ok);
        waitFor(info::isFinishing);
        // Saving sends avatar and nickname to the backend, and both must match what the screen
        // holds.
        assertEquals(info.getAvatar(), server.store.find("member", "mobile", MOBILE).get("avatar").getAsString());
        assertEquals("小张", server.store.find("member", "mobile", MOBILE).get("nickname").getAsString());
        // Pausing and resuming MainUI brings the new name onto the My page, as the wait on my_name
        // shows; the avatar is then fetched into the image loader's disk cache under
        // ImageUrlUtil's address for the key.
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        waitFor(() -> "小张".equals(((TextView) main.findViewById(R.id.my_name)).getText().toString()));
        waitFor(() -> cached(ImageUrlUtil.url(info.getAvatar())));
    }

    @Test
    public void shareCodes() throws Exception {
        // Uploads a 200 by 200 JPEG to the backend's picture path by PUT, then records its key on
        // the seed member before login so the signed-in session carries it.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "nwlsyimg/u/sapp/1.jpg").openConnection();
        put.setDoOutput(true);
        put.setRequestMethod("PUT");
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, put.getOutputStream());
        assertEquals(200, put.getResponseCode());
        server.store.find("member", "mobile", MOBILE).addProperty("sappqrcode", "u/sapp/1.jpg");
        signIn();
        MainUI main = my();
        // Tapping the code copies the member's invite code to the clipboard and opens a dialog.
        tap(main, R.id.my_iv_code);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NW8888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialog().isShowing());
        tap(main, R.id.btn_mini);
        boolean shown = false;
        // Any MiniDialog that is showing counts, wherever it stands in Robolectric's list of shown
        // dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) shown |= d instanceof MiniDialog && d.isShowing();
        assertTrue(shown);
        // list() returns null while the folder is missing, so the wait guards on that and then
        // expects exactly one file whose name starts with "mini_".
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        waitFor(() -> camera.list((d, n) -> n.startsWith("mini_")) != null && camera.list((d, n) -> n.startsWith("mini_")).length == 1); // the folder comes with the save
        // the invite QR (btn_qr) comes from an outside service that no test may reach
    }

    /** Settings, then account safety. */
    private AccountSafeUI safe() {
        SettingsUI s = settings();
        click(s, R.id.btn_safe);
        return follow(s, AccountSafeUI.class);
    }

    private SettingsUI settings() {
        MainUI main = my();
        tap(main, R.id.my_setttings);
        return follow(main, SettingsUI.class);
    }

    @Test
    public void settingsClearCache() throws Exception {
        signIn();
        SettingsUI s = settings();
        // btn_id_status is visible for a signed-in member.
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_id_status).getVisibility());
        // A 10 by 10 bitmap saved under a made-up address gives the cache something to clear.
        ImageLoader.getInstance().getDiskCache().save("http://x/a.jpg", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        click(s, R.id.btn_clear);
        assertEquals("缓存清除完成", toast());
        // cached() reads the same disk cache, so false means the entry was removed.
        assertFalse(cached("http://x/a.jpg"));
    }

    @Test
    public void aboutAndAgreements() {
        SettingsUI s = settings();
        click(s, R.id.btn_about);
        AboutUI about = follow(s, AboutUI.class);
        assertEquals("Version 3.1.6", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        click(about, R.id.privacy);
        ServerUI page = follow(about, ServerUI.class);
        // The privacy entry opens ServerUI, which receives the page's address as the "url" extra.
        assertEquals("https://cdn.app.example/server/privacy_service.htm", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void logOut() {
        // A cart row for member 1, the seed member, so the badge reads 1 after sign-in.
        server.store.insert("cart", com.google.gson.JsonParser.parseString("{\"memberid\":1,\"goodsid\":2,\"optionid\":0,\"total\":1,\"selected\":1}").getAsJsonObject());
        signIn();
        MainUI main = my();
        // settle lets the simulated clock run, since the badge number is only set after layout and
        // delayed posts.
        settle(() -> main.getCartNum().getBadgeNumber() == 1);
        tap(main, R.id.my_setttings);
        SettingsUI s = follow(main, SettingsUI.class);
        click(s, R.id.btn_logout);
        ((android.support.v7.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming the logout dialog through its positive button closes SettingsUI.
        waitFor(s::isFinishing);
        assertNull(Hawk.get("U.Info"));
        // Logout also clears the cart badge on the MainUI that stays open.
        assertEquals(0, main.getCartNum().getBadgeNumber());
        // A fresh SettingsUI hides its logout button once no one is signed in.
        assertEquals(View.GONE, settings().findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void changeLoginPassword() {
        // Sets the seed member's stored login password to the MD5 of "oldpass88" followed by a
        // fixed suffix, the form the backend checks logins against, so the sign-in below uses it.
        server.store.find("member", "mobile", MOBILE).addProperty("pwd", MD5.getMessageDigest("oldpass88PASSWORD_SALT_PLACEHOLDER".getBytes()));
        signIn(MOBILE, "oldpass88");
        AccountSafeUI safe = safe();
        click(safe, R.id.btn_login);
        UpPassUI up = follow(safe, UpPassUI.class);
        // On UpPassUI the field with id et_mobile takes the old password; btn_send checks it
        // before any SMS code is sent, as securityScreenChecks shows.
        type(up, R.id.et_mobile, "oldpass88");
        click(up, R.id.btn_send);
        waitFor(() -> server.store.smsCode(MOBILE, "sms_uppass") != null);
        type(up, R.id.et_code, server.store.smsCode(MOBILE, "sms_uppass"));
        type(up, R.id.et_pass, "newpass88");
        type(up, R.id.et_pass2, "newpass88");
        click(up, R.id.btn_ok);
        waitFor(up::isFinishing);
        // signIn waits for LoginUI to close, so it times out unless the backend now accepts the
        // new password.
        signIn(MOBILE, "newpass88");
    }

    @Test
    public void changePayPassword() {
        signIn();
        AccountSafeUI safe = safe();
        click(safe, R.id.btn_pay);
        UpPayPassUI up = follow(safe, UpPayPassUI.class);
        // The et_mobile field here takes the old pay password, which for the seed member is
        // 123456.
        type(up, R.id.et_mobile, "123456");
        click(up, R.id.btn_send);
        waitFor(() -> server.store.smsCode(MOBILE, "sms_uppaypass") != null);
        type(up, R.id.et_code, server.store.smsCode(MOBILE, "sms_uppaypass"));
        type(up, R.id.et_pass, "654321");
        type(up, R.id.et_pass2, "654321");
        click(up, R.id.btn_ok);
        waitFor(up::isFinishing);
        // The backend keeps the pay password as the MD5 of the password followed by a fixed
        // suffix; the expected value is built the same way.
        assertEquals(MD5.getMessageDigest("654321<PAY_PASSWORD_SALT>".getBytes()), server.store.find("member", "mobile", MOBILE).get("paypwd").getAsString());
    }

    @Test
    public void findPayPassword() {
        signIn();
        AccountSafeUI safe = safe();
        click(safe, R.id.btn_pay);
        UpPayPassUI up = follow(safe, UpPayPassUI.class);
        click(up, R.id.btn_forget);
        FindPayPassUI find = follow(up, FindPayPassUI.class);
        // The seed member's real name and ID number must be filled before an SMS code is sent to
        // its mobile.
        type(find, R.id.et_name, "张三");
        type(find, R.id.et_idcard, "110101199001011231");
        click(find, R.id.btn_send);
        waitFor(() -> server.store.smsCode(MOBILE, "sms_forget_paypwd") != null);
        type(find, R.id.et_code, server.store.smsCode(MOBILE, "sms_forget_paypwd"));
        type(find, R.id.et_pass, "111222");
        type(find, R.id.et_pass2, "111222");
        click(find, R.id.btn_ok);
        waitFor(find::isFinishing);
        assertEquals(MD5.getMessageDigest("111222<PAY_PASSWORD_SALT>".getBytes()), server.store.find("member", "mobile", MOBILE).get("paypwd").getAsString());
    }

    @Test
    public void changeMobile() {
        signIn();
        AccountSafeUI safe = safe();
        click(safe, R.id.btn_mobile);
        UpMobileUI up = follow(safe, UpMobileUI.class);
        // Two codes are needed: btn_send sends one to the current mobile (sms_up_mobile) and
        // btn_send2 sends one to the new mobile (sms_change_mobile); the wait covers both
        // requests.
        click(up, R.id.btn_send);
        type(up, R.id.et_mobile, "13900000009");
        click(up, R.id.btn_send2);
        waitFor(() -> server.store.smsCode(MOBILE, "sms_up_mobile") != null && server.store.smsCode("13900000009", "sms_change_mobile") != null);
        type(up, R.id.et_code, server.store.smsCode(MOBILE, "sms_up_mobile"));
        type(up, R.id.et_code2, server.store.smsCode("13900000009", "sms_change_mobile"));
        click(up, R.id.btn_ok);
        waitFor(up::isFinishing);
        // The password is still the seed password; only the mobile changed.
        signIn("13900000009", "123456");
        assertEquals("13900000009", Hawk.<Account>get("U.Info").mobile);
    }

    @Test
    public void realNameVerification() {
        // This seed member is not real-name certified, so the wallet shows a toast and opens
        // BindIdcardUI instead.
        signIn("13800000002", "123456");
        MainUI main = my();
        tap(main, R.id.btn_wallet);
        assertEquals("访问该内容需要实名认证", toast());
        BindIdcardUI bind = follow(main, BindIdcardUI.class);
        type(bind, R.id.et_name, "王五");
        type(bind, R.id.et_idcard, "11010119900101123X");
        type(bind, R.id.et_pass, "135790");
        click(bind, R.id.btn_ok);
        // Binding sets isidcardcert to 1 in the store, keeps the pay password typed here, and
        // updates the session's Account.
        waitFor(bind::isFinishing);
        JsonObject m = server.store.find("member", "mobile", "13800000002");
        assertEquals(1, m.get("isidcardcert").getAsInt());
        assertEquals(MD5.getMessageDigest("135790<PAY_PASSWORD_SALT>".getBytes()), m.get("paypwd").getAsString());
        assertEquals(1, Hawk.<Account>get("U.Info").isidcardcert);
    }

    @Test
    public void securityScreenChecks() {
        signIn();
        UpPassUI pass = open(UpPassUI.class);
        // Five characters fail the eight-character minimum before any request; "wrongpass" passes
        // it and is then rejected by the backend.
        type(pass, R.id.et_mobile, "short");
        click(pass, R.id.btn_send);
        assertEquals("旧密码长度至少8位", toast());
        type(pass, R.id.et_mobile, "wrongpass");
        click(pass, R.id.btn_send);
        waitFor(() -> toast().equals("原密码错误"));

        UpPayPassUI pay = open(UpPayPassUI.class);
        // A letter among six characters fails the digits check; with 123456 the mismatched
        // confirmation is caught next; with 111111 the form passes and the backend rejects the old
        // pay password.
        type(pay, R.id.et_mobile, "12345a");
        type(pay, R.id.et_code, "000000");
        type(pay, R.id.et_pass, "654321");
        type(pay, R.id.et_pass2, "654321");
        click(pay, R.id.btn_ok);
        assertEquals("旧密码为6位数字", toast());
        type(pay, R.id.et_mobile, "123456");
        type(pay, R.id.et_pass2, "654320");
        click(pay, R.id.btn_ok);
        assertEquals("两次输入的密码不一致", toast());
        type(pay, R.id.et_mobile, "111111");
        type(pay, R.id.et_pass2, "654321");
        click(pay, R.id.btn_ok);
        waitFor(() -> toast().equals("支付密码错误"));

        FindPayPassUI find = open(FindPayPassUI.class);
        type(find, R.id.et_name, "张三");
        // Eleven digits are far short of the 18-character ID numbers used in the other tests.
        type(find, R.id.et_idcard, "11010119900");
        click(find, R.id.btn_ok);
        assertEquals("身份证号错误", toast());

        UpMobileUI mobile = open(UpMobileUI.class);
        // Ten digits starting with 2 fail the mobile format check before any code is sent.
        type(mobile, R.id.et_mobile, "2390000000");
        click(mobile, R.id.btn_send2);
        assertEquals("手机号格式错误", toast());

        BindIdcardUI bind = open(BindIdcardUI.class);
        type(bind, R.id.et_name, "张三");
        type(bind, R.id.et_idcard, "110101199001011231");
        // Five digits fail the six-digit rule; with six digits the request reaches the backend,
        // which answers that the member is already certified.
        type(bind, R.id.et_pass, "12345");
        click(bind, R.id.btn_ok);
        assertEquals("密码为6位数字", toast());
        type(bind, R.id.et_pass, "123456");
        click(bind, R.id.btn_ok);
        waitFor(() -> toast().equals("已完成实名认证"));
        // The seed member's pay password digest is still that of 123456.
        assertEquals(MD5.getMessageDigest("123456<PAY_PASSWORD_SALT>".getBytes()), server.store.find("member", "mobile", MOBILE).get("paypwd").getAsString());
    }
}
