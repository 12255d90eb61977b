/*
 * Robolectric tests for Activity_Main, run against ApiServer listening on the port of the api_url
 * resource. Each test starts from one member whose email, id, password and token are all "t1",
 * with point and loginType 1. NetBase replies come from worker threads and are posted to the main
 * looper, so tests wait with await, which polls and idles the looper.
 */
package com.belvelor.jeulkung;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.belvelor.jeulkung.activity.*;
import com.belvelor.jeulkung.netutil.NetBase;
import com.belvelor.jeulkung.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import fragment.*;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {
    static ApiServer server;
    Application app = RuntimeEnvironment.getApplication();
    LocationManager lm = app.getSystemService(LocationManager.class);
    ApiServer.Member member = new ApiServer.Member();

    @Before
    public void setUp() throws Exception {
        // Static and built once, so the port stays bound for the whole run; a second HttpServer on
        // the same port would fail.
        if (server == null)
            server = new ApiServer(Uri.parse(app.getString(R.string.api_url)).getPort());
        // Cleared because the member field is a new object in each test instance.
        server.members.clear();
        server.members.add(member);
        member.email = member.id = member.password = member.token = "t1";
        member.point = member.loginType = 1;
    }

    static Activity_Main start(Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static int icon(ImageView view) {
        // The resource id the drawable was made from, so a test can tell which icon is set.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static Object shown(Activity_Main a) {
        // Idles first so that pending fragment commits have been applied.
        idle();
        return a.getFragmentManager().findFragmentById(R.id.act_main_content);
    }

    Location fix(String provider, double lat) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        return location;
    }

    void startWithFix(String token) {
        // commit writes synchronously, before the activity starts; the token given, "t1" or
        // "stale", picks the point or auth path that the tests check.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("token", token).putString("email", "t1").putString("id", "t1")
                .putString("password", "t1").putInt("loginType", 1).putBoolean("pointSynced", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start(null);
        // Given after start; the test expects the activity's GPS request to be pending by then.
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 37.5));
    }

    @Test
    public void startShowsHomeTab() {
        Activity_Main a = start(null);
        // Home tab selected: tab1 shows its coloured icon, and the AdNetwork banner is the ad
        // container's only child.
        assertEquals(R.drawable.btn_tab1_color, icon(a.binding.tab1Icon));
        assertTrue(shown(a) instanceof HomeFragment);
        assertEquals(1, a.binding.adContainer.getChildCount());
        // A menu extra of "chat" opens the chat tab; a kept session opens MoreFragment instead.
        assertTrue(shown(start(new Intent(app, Activity_Main.class).putExtra("menu", "chat"))) instanceof ChatFragment);
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("sessionKept", true).commit();
        assertTrue(shown(start(null)) instanceof MoreFragment);
    }

    @Test
    public void tabsSwitchAndRefresh() {
        Activity_Main a = start(null);
        a.binding.tab2Icon.performClick();
        assertEquals("Chat", a.binding.titleText.getText().toString());
        assertEquals(R.drawable.btn_tab2_color, icon(a.binding.tab2Icon));
        assertEquals(R.drawable.btn_tab1, icon(a.binding.tab1Icon));
        assertTrue(shown(a) instanceof ChatFragment);
        a.binding.tab3Layout.performClick();
        a.binding.tab4Layout.performClick();
        assertTrue(shown(a) instanceof SettingsFragment);
        a.binding.tab1Layout.performClick();
        // No interstitial after four clicks and one after the fifth; AdNetwork shows interstitials
        // as an AlertDialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
        a.binding.tab2Layout.performClick();
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        a.binding.tab1Icon.performClick();
        TextView home = (TextView) ((HomeFragment) shown(a)).getView();
        Global.prefs.setPoint(7);
        // Clicking the current home tab again refreshes it, so the new point 7 appears in the same
        // view.
        a.binding.tab1Layout.performClick();
        assertEquals("7", home.getText().toString());
    }

    @Test
    public void shortcutsMoveTabsOrOpenPayment() {
        Activity_Main a = start(null);
        a.findViewById(R.id.act_main_tab_chat).performClick();
        assertTrue(shown(a) instanceof ChatFragment);
        a.findViewById(R.id.act_main_tab_payment).performClick();
        assertEquals(Activity_More3_Payment.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsFinishes() {
        Activity_Main a = start(null);
        a.onBackPressed();
        // The first back press only toasts the exit hint; the second finishes.
        assertEquals(app.getString(R.string.act_more_4_exit_desc), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstResumeSendsLocation() throws Exception {
        start(null);
        // Without the location permission the activity only toasts toast_location_desc.
        assertEquals(app.getString(R.string.toast_location_desc), ShadowToast.getTextOfLatestToast());
        startWithFix("t1");
        await(() -> member.lat != null);
        assertEquals("37.5", app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("latitude", ""));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, LocationUtil reports failure, and the test expects the network provider's
        // last known fix, 35.1, to be sent instead.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 35.1));
        start(null);
        // member.lat is already set by the first fix, so the unboxing here does not meet null.
        await(() -> member.lat == 35.1);
    }

    @Test
    public void pointsSyncOrRefreshAuthOrSignOut() throws Exception {
        startWithFix("t1");
        // Replaced after start, so the requests that follow go to port 1, where nothing is
        // expected to answer; NetBase then gets null and toasts toast_no_answer.
        Global.api = new NetBase("http://127.0.0.1:1/");
        await(() -> app.getString(R.string.toast_no_answer).equals(ShadowToast.getTextOfLatestToast()));
        startWithFix("t1");
        // With a live server, ApiServer returns afterPoint 1, which must end up in Prefs with
        // pointSynced true.
        await(() -> Global.prefs.isPointSynced());
        assertEquals(1, Global.prefs.getPoint());
        // A stale token gets code 600 from /point; the test expects a refresh through /auth, which
        // stores the new random token, compared against member.token on each poll.
        startWithFix("stale");
        await(() -> Global.prefs.getToken().equals(member.token));
        member.blocked = true;
        // Blocked with the right password (isBlock true) or with a wrong one (code 406): both must
        // clear the token, toast an_error_otherapikey and open Activity_Join with a cleared task.
        for (String password : new String[]{"t1", "changed"}) {
            member.password = password;
            startWithFix("stale");
            await(() -> Global.prefs.getToken().isEmpty());
            assertEquals(app.getString(R.string.an_error_otherapikey), ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(Activity_Join.class.getName(), next.getComponent().getClassName());
            assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    @Test
    public void unreadBadgeShowsCount() {
        var c = Robolectric.buildActivity(Activity_Main.class).setup();
        TextView badge = c.get().binding.unreadCount;
        assertEquals(View.GONE, badge.getVisibility());
        var db = app.openOrCreateDatabase("chat.db", Context.MODE_PRIVATE, null);
        // Needs the chat table that ChatStore.getUnreadCount creates; is_read defaults to 0, so
        // this row counts as unread.
        db.execSQL("INSERT INTO chat (message) VALUES ('hi')");
        app.sendBroadcast(new Intent("com.belvelor.jeulkung.ACTION_UPDATE"));
        idle();
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        for (int i = 0; i < 99; i++)
            db.execSQL("INSERT INTO chat (message) VALUES ('hi')");
        c.pause().resume();
        // 100 unread rows, counted again on resume, are shown capped as "99+".
        assertEquals("99+", badge.getText().toString());
    }

    @Test
    public void broadcastsReachTheScreen() {
        var c = Robolectric.buildActivity(Activity_Main.class).setup();
        assertNotEquals(0, shadowOf(app).getRegisteredReceivers().get(0).flags & Context.RECEIVER_NOT_EXPORTED);
        ShadowToast.reset();
        c.pause().resume();
        // No toast on a plain resume; after ACTION_SCREEN_OFF, the next resume shows exactly one.
        assertEquals(0, ShadowToast.shownToastCount());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        c.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
        List<String> got = new ArrayList<>();
        // Set after resume so it replaces HomeFragment's listener; the two actions must arrive in
        // the order they were sent.
        MainNotifier.dispatcher.listener = got::add;
        List<String> actions = List.of("com.belvelor.jeulkung.ACTION_CHAT", "com.belvelor.jeulkung.ACTION_DELETE");
        actions.forEach(action -> app.sendBroadcast(new Intent(action)));
        idle();
        assertEquals(actions, got);
    }

    @Test
    public void tabBadgesHideOrColour() {
        Activity_Main a = start(null);
        // The started activity is expected to set badgeListener; type 1 hides both icons, and type
        // 2 shows the mark and recolours both.
        MainNotifier.badgeListener.onBadge(1);
        assertEquals(View.GONE, a.binding.messageIcon.getVisibility());
        assertEquals(View.GONE, a.binding.markIcon.getVisibility());
        MainNotifier.badgeListener.onBadge(2);
        assertEquals(View.VISIBLE, a.binding.markIcon.getVisibility());
        assertEquals(R.drawable.btn_mark_color, icon(a.binding.markIcon));
        assertEquals(R.drawable.btn_msg_color2, icon(a.binding.messageIcon));
    }

    @Test
    public void roundedLayoutDrawsOutlineAndStroke() {
        View v = start(null).binding.adContainer;
        // Laid out at 100x50 so the outline provider has a size; the radius must be 8.
        v.layout(0, 0, 100, 50);
        Outline outline = new Outline();
        v.getOutlineProvider().getOutline(v, outline);
        assertEquals(8f, outline.getRadius(), 0);
        Paint[] drawn = new Paint[1];
        // A Canvas whose drawPath keeps the last paint, which must be an opaque red stroke 2
        // pixels wide.
        v.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn[0] = paint;
            }
        });
        assertEquals(0xffff0000, drawn[0].getColor());
        assertEquals(2f, drawn[0].getStrokeWidth(), 0);
    }
}
