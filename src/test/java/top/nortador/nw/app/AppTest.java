/*
 * Gives every test the same setup and tools: one ShopServer backend started on first use, its
 * store reset before each test, and the app pointed at it through the nw.server property. Screens
 * opened through open() or follow() are recorded and torn down after each test, newest first, and
 * quiet() then lets pending requests finish. The helpers drive the Robolectric main looper
 * themselves, because answers are posted to it from other threads; click and the waits idle it.
 */
package top.nortador.nw.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrilia.baseanimation.ui.customview.lodingdialog.LoadingDialog;

import gmail.refinewang.net.RetrofitManager;
import gmail.refinewang.view.CustomerKeyboard;
import okhttp3.OkHttpClient;
import shopbackend.ShopServer;
import top.nortador.nw.app.gui.LoginUI;

import static org.junit.Assert.assertTrue;

/** Base of the tests: one backend stand-in per run on a free loopback port, fresh state for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static ShopServer server;
    /**
     * Controllers in the order their screens opened; closeAll tears them down in reverse.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void backend() throws Exception {
        // Port 0 lets the system choose a free port, and server.url() then gives the address to
        // use.
        if (server == null) server = new ShopServer().start(0);
        System.setProperty("nw.server", server.url()); // a test may have pointed it at down()
        server.store.reset();
        // Reset to an empty string so a toast left by the previous test can't satisfy a check, and
        // so toast().equals(...) has a non-null receiver.
        NwApplication.lastToast = "";
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The 30-second limit is wall-clock time; each pass idles the main looper and sleeps 10 ms
        // so other threads can deliver answers.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after success runs whatever the answer that met the condition posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like waitFor, but lets the clock run (layout passes and delayed posts) while waiting. */
    public static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll advances the simulated clock by 50 ms before testing the condition, while
            // waitFor's 30-second limit still counts real time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                return condition.getAsBoolean();
            } catch (RuntimeException notYet) { // a page whose views are not made yet
                return false;
            }
        });
    }

    /** An address where nothing listens, for nw.server while a test has the backend unreachable. */
    public static String down() throws java.io.IOException {
        // The socket closes on leaving this block, so nothing listens on its port unless something
        // else takes the port later.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    public static <T extends Activity> T open(Class<T> ui) {
        return open(ui, null);
    }

    /** Opens a screen with the intent the app gives it; every opened screen is destroyed after the test. */
    public static <T extends Activity> T open(Class<T> ui, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(ui, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Waits for the app to start a screen of the given class (passing over others it started) and opens it. */
    public static <T extends Activity> T follow(Activity from, Class<T> ui) {
        // A one-element array lets the lambda store the match.
        Intent[] started = {null};
        waitFor(() -> {
            // Every started intent is drained and the last matching one kept; intents for other
            // screens, or with no component, are dropped, so a later follow() from the same screen
            // won't see them.
            for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && ui.getName().equals(i.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        });
        return open(ui, started[0]);
    }

    @After
    public void closeAll() {
        // Newest first, so a screen is destroyed before the one it was started from.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        opened.clear();
        // answers still on their way belong to this test: let them land before the next test resets the backend
        quiet();
    }

    /** Waits until no request is on its way and lets the answers land. */
    public static void quiet() {
        try {
            // Reads the private static field "client" of RetrofitManager by reflection, to watch
            // its dispatcher's running calls.
            java.lang.reflect.Field f = RetrofitManager.class.getDeclaredField("client");
            f.setAccessible(true);
            OkHttpClient client = (OkHttpClient) f.get(null);
            long end = System.currentTimeMillis() + 5000;
            // Ends after three polls in a row, 20 ms apart, with no running call, or after 5
            // seconds: counts 0, 1 and then a busy poll start over, and the loop returns without
            // failing on timeout.
            for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void click(Activity a, int id) {
        // A missing id gives null and the click throws; the idle afterwards runs what the click
        // posted.
        View v = a.findViewById(id);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginUI (seed member 13800000000 / 123456 unless given) and waits for the session. */
    public static void signIn(String... mobileAndPassword) {
        LoginUI login = open(LoginUI.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobileAndPassword.length > 0 ? mobileAndPassword[0] : "13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText(mobileAndPassword.length > 1 ? mobileAndPassword[1] : "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** The app's dialog on top, passing over the loading dialog that requests show and hide. */
    public static Dialog dialog() {
        Dialog top = null;
        // Later entries replace earlier ones, so the result is the last showing dialog in
        // Robolectric's list, or null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && !(d instanceof LoadingDialog)) top = d;
        return top;
    }

    /** True once the app's image loader has fetched the picture at this address into its disk cache. */
    public static boolean cached(String url) {
        return ImageLoader.getInstance().getDiskCache().get(url).exists();
    }

    /** Types the digits on the pay-password keyboard dialog that is shown. */
    public static void keys(String digits) {
        CustomerKeyboard[] shown = {null};
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(R.id.keyboard) != null) shown[0] = d.findViewById(R.id.keyboard);
            return shown[0] != null;
        });
        CustomerKeyboard k = shown[0];
        // Keys are tagged by position: digits 1 to 9 have tags 0 to 8 and 0 has tag 10, so "105"
        // taps tags 0, 10 and 4.
        for (char d : digits.toCharArray()) k.findViewWithTag(d == '0' ? 10 : d - '1').performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown text view at or under v whose text contains s, or null. */
    public static TextView text(View v, String s) {
        // Depth first in child order, with each view checked before its children.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Makes a fragment's view anew, as a pager does with a page it let go and takes back. */
    public static void recreate(FragmentActivity a, Fragment f) {
        // Detaching and then attaching, each committed at once, destroys the fragment's view and
        // builds it again.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's latest toast (NwApplication.showToast shows a custom view). */
    public static String toast() {
        return NwApplication.lastToast;
    }
}
