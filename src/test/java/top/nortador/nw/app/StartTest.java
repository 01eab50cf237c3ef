package top.nortador.nw.app;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.StartUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void startLandsOnMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        StartUI start = open(StartUI.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainUI.class.getName(), next.getComponent().getClassName());
        MainUI main = Robolectric.buildActivity(MainUI.class, next).setup().get();
        waitFor(() -> !main.isFinishing());
    }
}
