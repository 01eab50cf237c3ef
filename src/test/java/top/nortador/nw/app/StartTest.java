package top.nortador.nw.app;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        // the splash ad's picture (a seed picture key) is served and loaded
        String splash = server.url() + "nwlsyimg/ad/splash.jpg";
        waitFor(() -> {
            File f = ImageLoader.getInstance().getDiskCache().get(splash);
            return f != null && f.exists();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainUI main = follow(start, MainUI.class);
        waitFor(() -> !main.isFinishing());
    }
}
