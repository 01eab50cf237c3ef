/*
 * Robolectric tests that drive real screens against the test server and its server.store tables,
 * using AppTest helpers such as open, settle, signIn, toast, quiet and down. One test adds its own
 * RxBus subscriber and checks that a tag reaches every registration until a registration is
 * dropped. One seeds twenty notices and loads pages by scrolling and pull-to-refresh, switching
 * the nw.server system property between the server and the address down() returns. One checks how
 * request statuses become toasts, a cleared session and a trip to the login screen.
 */
package top.nortador.nw.app;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import top.nortador.nw.app.gui.LoginUI;
import top.nortador.nw.app.gui.NoticeUI;
import top.nortador.nw.app.gui.my.MyCollectUI;
import top.nortador.nw.app.model.Article;
import top.nortador.nw.app.model.Notice;
import top.nortador.nw.app.util.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The core classes: the event bus, paging of list screens, and the status handling of every request. */
public class CoreTest extends AppTest {

    @Test
    public void busDeliversATagToEachOfItsRegistrations() {
        // A signed-in session is set up before the list opens, so the read taps below post to the
        // noticeRead table.
        signIn();
        NoticeUI ui = open(NoticeUI.class);
        RecyclerView list = ui.findViewById(R.id.recyclerView);
        // Taps wait until the three notice rows are laid out.
        settle(() -> list.getChildCount() == 3);
        // a second registration of the notice list's tag, with a primitive token like the list's own
        List<Object> got = new ArrayList<>();
        // Integer.TYPE is the primitive int class, matching the list's own registration, so an id
        // posted under this tag reaches both subscribers.
        Observable<Integer> other = RxBus.get().register("NOTICE.READ", Integer.TYPE);
        other.subscribe(got::add);
        // Tapping the first row marks it read: the server gets one noticeRead row and the row's id
        // is posted on NOTICE.READ.
        list.getChildAt(0).performClick();
        settle(() -> server.store.table("noticeRead").size() == 1);
        int first = ui.getAdapter().getData().get(0).id;
        assertEquals(Arrays.asList(first), got);
        // closing the list drops its registration only and posts NOTICE.NUM.STATE, which NOTICE.READ does not get
        ui.finish();
        // The finished screen's views still take the tap, so the id still reaches the extra
        // subscriber, but no read request goes out because the list's own registration is gone.
        list.getChildAt(1).performClick();
        // Nothing signals that a request did not happen, so the test waits half a second for any
        // request that would land.
        long t = System.currentTimeMillis() + 500;
        settle(() -> System.currentTimeMillis() > t);
        assertEquals(Arrays.asList(first, ui.getAdapter().getData().get(1).id), got);
        assertEquals(1, server.store.table("noticeRead").size());
        // Drops the extra registration so later tests don't receive these posts.
        RxBus.get().unregister("NOTICE.READ", other);
    }

    @Test
    public void listsLoadTenAPageAndReportErrorsByPage() throws Exception {
        // Twenty notices fill exactly two pages of ten, and the createtime values rise with i.
        for (int i = 0; i < 20; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("title", "公告" + i);
            n.addProperty("istop", "0");
            n.addProperty("createtime", 1700000000 + i);
            server.store.insert("notice", n);
        }
        NoticeUI ui = open(NoticeUI.class);
        RecyclerView list = ui.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = ui.findViewById(R.id.refreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection lets the test start a refresh without a swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) f.get(refresh);
        List<Notice> rows = ui.getAdapter().getData();
        settle(() -> rows.size() == 10);
        list.scrollToPosition(9); // the last row asks for the next page
        settle(() -> rows.size() == 20);
        String down = down();
        // From here on, requests go to the address from down() through the nw.server property, so
        // they fail with the network error toast.
        System.setProperty("nw.server", down);
        // a later page that fails says why and keeps the rows
        list.scrollToPosition(19);
        settle(() -> toast().equals("网络连接失败！"));
        assertEquals(20, rows.size());
        // a first page that fails says nothing: the spinner stops and the empty view can be tapped
        NwApplication.lastToast = "";
        pull.onRefresh();
        settle(() -> ui.getAdapter().getEmptyView().isClickable() && !refresh.isRefreshing());
        assertEquals("", toast());
        assertEquals(20, rows.size());
        // back online: page 1 takes the rows' place, then pages 2 and 3 follow
        System.setProperty("nw.server", server.url());
        pull.onRefresh();
        settle(() -> rows.size() == 10 && !refresh.isRefreshing());
        list.scrollToPosition(9);
        settle(() -> rows.size() == 20);
        // page 3 fails once; showing the last row again, back online, asks for page 3 again
        System.setProperty("nw.server", down);
        list.scrollToPosition(19);
        settle(() -> toast().equals("网络连接失败！"));
        System.setProperty("nw.server", server.url());
        // Scrolling to the top and back down shows the last row again; that is what asks for the
        // page again after the failed attempt.
        list.scrollBy(0, -100000);
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.scrollBy(0, 100000);
        // 23 rows = the 20 seeded here plus 3 the store already holds, which arrive together as
        // page three.
        settle(() -> rows.size() == 23);
        NwApplication.lastToast = "";
        HashSet<Integer> ids = new HashSet<>();
        for (Notice n : rows) ids.add(n.id);
        // 23 distinct ids show that page three was added once, even though it was asked for twice.
        assertEquals(23, ids.size());
        assertEquals("公告0", rows.get(22).title);
        // page 4 is empty and ends the list: showing the last row again asks nothing (an ask would fail and say so)
        list.scrollToPosition(22);
        long t = System.currentTimeMillis() + 1000;
        settle(() -> System.currentTimeMillis() > t);
        // Any request from here would fail and toast, so the empty toast below proves no page 4
        // request was sent.
        System.setProperty("nw.server", down);
        list.scrollBy(0, -100000);
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.scrollBy(0, 100000);
        long t2 = System.currentTimeMillis() + 1000;
        settle(() -> System.currentTimeMillis() > t2);
        assertEquals("", toast());
        assertEquals(23, rows.size());
    }

    @Test
    public void statusSaysMessagesAndSendsALostSessionToLogin() {
        signIn();
        // Two collect rows for member 1, on articles 1 and 3, give the collections list two rows.
        for (int aid : new int[]{1, 3}) {
            JsonObject c = new JsonObject();
            c.addProperty("memberid", 1);
            c.addProperty("aid", aid);
            c.addProperty("createtime", 1767225600);
            server.store.insert("collect", c);
        }
        MyCollectUI ui = open(MyCollectUI.class);
        RecyclerView list = ui.findViewById(R.id.recyclerView);
        List<Article> rows = ui.getAdapter().getData();
        settle(() -> rows.size() == 2 && list.getChildCount() > 0);
        assertEquals("", toast()); // "成功" is not said
        // "200" with a message: said, and the success goes on (the list reloads)
        collected(list).performClick();
        settle(() -> rows.size() == 1 && list.getChildCount() == 1);
        assertEquals("已取消收藏", toast());
        assertEquals(1, server.store.table("collect").size());
        // "1": the session was taken over elsewhere
        quiet();
        // Changing the member's accessKey on the server makes the app's stored key stale, so the
        // next request is answered with status "1".
        server.store.find("member", "id", 1).addProperty("accessKey", "elsewhere");
        List<Boolean> login = new ArrayList<>();
        // Records every LOGIN.STATE post during the lost-session handling.
        Observable<Boolean> state = RxBus.get().register("LOGIN.STATE", Boolean.TYPE);
        state.subscribe(login::add);
        collected(list).performClick();
        // The lost session clears U.Info, U.ID and U.AK from Hawk, posts false once, and leaves
        // the collect record untouched.
        settle(() -> Hawk.get("U.Info") == null);
        RxBus.get().unregister("LOGIN.STATE", state);
        assertNull(Hawk.get("U.ID"));
        assertNull(Hawk.get("U.AK"));
        assertEquals(Arrays.asList(false), login);
        assertEquals(1, server.store.table("collect").size());
        // The started login intent is kept to reopen it below, and the queue is cleared so later
        // checks on started activities begin empty.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(LoginUI.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name);
        // logging in there goes back to where the user was
        LoginUI again = open(LoginUI.class, i);
        ((EditText) again.findViewById(R.id.et_mobile)).setText("13800000000");
        ((EditText) again.findViewById(R.id.et_password)).setText("123456");
        // Signing in from the reopened login screen only finishes it and starts no other activity,
        // so the user returns to the earlier screen.
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The "已收藏" switch of the first row. */
    private static View collected(RecyclerView list) {
        // findViewsWithText matches views whose text contains the given text. Only row 0 is
        // searched, and v.get(0) throws if the switch isn't there.
        ArrayList<View> v = new ArrayList<>();
        list.getChildAt(0).findViewsWithText(v, "已收藏", View.FIND_VIEWS_WITH_TEXT);
        return v.get(0);
    }
}
