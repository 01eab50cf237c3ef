/*
 * Runs the app's start-up once and prints what it shows. It opens StartUI and advances the
 * simulated clock until its delayed hand-off has started the next screen. It then opens MainUI
 * with that intent and prints the visible texts of every tab in turn.
 */
package top.nortador.nw.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import top.nortador.nw.app.gui.MainUI;
import top.nortador.nw.app.gui.StartUI;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README: mvn test -Dtest=AppStart): the backend stand-in, StartUI, then MainUI,
 * printing what each of its tabs shows. Not part of the test run.
 */
public class AppStart extends AppTest {
    @Test
    public void run() {
        // The permissions are granted before StartUI is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        System.out.println("backend stand-in at " + server.url());
        StartUI start = open(StartUI.class);
        // Six simulated seconds pass, so StartUI's posted start of the next screen runs and
        // getNextStartedActivity holds that intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("StartUI -> " + next.getComponent().getShortClassName());
        // MainUI is built here, not through open(), so it is not in AppTest's list and is torn
        // down by hand at the end.
        ActivityController<MainUI> shown = Robolectric.buildActivity(MainUI.class, next).setup().visible();
        MainUI main = shown.get();
        RadioGroup tabs = main.findViewById(R.id.main_rg);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.performClick();
            // Three simulated seconds per tab let its requests and layout finish before the texts
            // are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            StringBuilder texts = new StringBuilder();
            texts(main.getWindow().getDecorView(), texts);
            System.out.println("MainUI tab \"" + tab.getText() + "\":" + texts);
        }
        shown.pause().stop().destroy();
    }

    private static void texts(View v, StringBuilder out) {
        // isShown is false when the view or any parent is hidden, so a hidden group ends the
        // descent; a text view also needs non-empty text and a visible rectangle on screen.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect())) out.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
