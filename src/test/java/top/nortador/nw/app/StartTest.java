/*
 * Runs the whole launch path: with the start permissions granted, `StartUI` is opened, six seconds
 * of looper time pass, and the jump it starts must land on a `MainUI` that stays open.
 */
package top.nortador.nw.app;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.StartUI;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void startLandsOnMain() throws Exception {
        // UMConfigure.init (NwApplication) toasts an SDK failure at every start without Umeng's asms library
        Class.forName("com.umeng.umzid.ZIDManager");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        StartUI start = open(StartUI.class);
        // Six seconds is more than both the default 2 s wait and the seed ad's 3 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainUI main = follow(start, MainUI.class);
        waitFor(() -> !main.isFinishing());
    }
}
