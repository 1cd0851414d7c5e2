/*
 * Tests WelcomeActivity's start-up: it obtains or refreshes a token, stores it and the config
 * values in MyConfig, then starts MainActivity and finishes itself. launch() builds the welcome
 * screen, waits until a next activity has been started and returns that intent. Steps inside one
 * test depend on their order: the token test first records a valid token, then backdates
 * obtain_time so the next launch must refresh. The last test drives MainActivity's update dialog
 * only through the version numbers it writes into MyConfig.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorvotix.backend.Backend;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.utils.MyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch: token, config and MainActivity; then MainActivity's update offer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen starts MainActivity only after its backend calls return, so the test
        // polls with peek, which leaves the intent queued.
        TestBackend.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the queued intent, so a second launch in the same test
        // sees only its own intent.
        return shadowOf(welcome).getNextStartedActivity();
    }

    private String stored(String group, String key) {
        return MyConfig.getString(context, group, key);
    }

    @Test
    public void theFirstLaunchStoresATokenAndTheConfigAndOpensMain() {
        // Only Backend.start and reset are called here, not TestBackend.fresh, so this launch runs
        // against a reset backend as a first launch.
        Backend.start();
        Backend.reset();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(MyConfig.getBoolean(context, "accresstoken", "is_frist"));
        String token = stored("accresstoken", "access_token");
        assertFalse(token.isEmpty());
        // Spending the stored refresh token against the backend proves it is one the backend
        // issued; the raw reply must contain status 200.
        assertTrue(TestBackend.request("GET", "/v1/oauth2/refresh-token", "grant_type", "refresh_token",
                "refresh_token", stored("accresstoken", "refresh_token")).contains("\"status\":200"));
        assertEquals("http://api.app.example/", stored("userinfo", "qiniuurl"));
        assertEquals("http://api.app.example/", stored("userinfo", "newsurl"));
        assertEquals(2, MyConfig.getInt(context, "updateinfo", "latestversion"));
        assertEquals(1, MyConfig.getInt(context, "updateinfo", "lowestversion"));
    }

    @Test
    public void aValidTokenIsKeptAndAnExpiredOneRefreshed() {
        TestBackend.fresh();
        String token = stored("accresstoken", "access_token");
        launch();
        assertEquals(token, stored("accresstoken", "access_token"));

        // Worked example: if expires_in is 7200, obtain_time is set 7260 seconds in the past, 60
        // seconds beyond expiry, so the next launch has to refresh.
        long expired = System.currentTimeMillis() - 1000L * (MyConfig.getInt(context, "accresstoken", "expires_in") + 60);
        MyConfig.put(context, "accresstoken", "obtain_time", expired);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertNotEquals(token, stored("accresstoken", "access_token"));
        // A refresh also rewrites obtain_time to the new grant's time, which is later than the
        // backdated value.
        assertTrue(MyConfig.getLong(context, "accresstoken", "obtain_time") > expired);
    }

    @Test
    public void withoutANetworkMainOpensAtOnce() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the welcome screen skips the backend, so MainActivity's intent is
        // already there without waiting and no token gets stored.
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(stored("accresstoken", "access_token").isEmpty());
    }

    @Test
    public void mainOffersTheUpdateAndForcesItBelowTheLowestVersion() {
        TestBackend.fresh();
        // With latest 3 and lowest 0, the installed version is below the latest but not below the
        // lowest, so the offer is optional and the dialog can be cancelled.
        MyConfig.put(context, "updateinfo", "latestversion", 3);
        MyConfig.put(context, "updateinfo", "lowestversion", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(optional).getTitle().toString());
        assertTrue(shadowOf(optional).isCancelable());

        // Raising the lowest version to 2 puts the installed version below it, so the second
        // dialog forces the update and cannot be cancelled.
        MyConfig.put(context, "updateinfo", "lowestversion", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("必须更新到新版本", shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelable());
    }
}
