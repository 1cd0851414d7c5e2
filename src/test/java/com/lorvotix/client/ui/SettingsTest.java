/*
 * Drives the settings screen against a backend that is reset before each test. Each screen is
 * built only after logging in as the given uid, so it reads that login when it starts. Waits poll
 * until asynchronous replies reach the views. Row clicks are checked through the intents
 * Robolectric records, and the cache and logout checks read the files and stored config the screen
 * changes.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.utils.MyConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: identity from add-identity, the rows' screens, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Resets the backend data so that verification, tokens and logins set by one test never
        // carry into the next.
        TestBackend.fresh();
    }

    private static SettingActivity open(String uid) {
        TestBackend.loginAs(uid);
        // setup takes the activity through create, start and resume, so the screen is shown and
        // its start-up work has begun before any check.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String started(SettingActivity settings, View row) {
        row.performClick();
        // getNextStartedActivity returns and removes the oldest recorded start, so consecutive
        // calls match consecutive clicks. If the click started nothing it returns null, and
        // getComponent then throws.
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theIdentityRowShowsWhetherTheUserIsVerified() {
        SettingActivity unverified = open("1001");
        TestBackend.waitFor(() -> unverified.aotunymTv.getText().toString().equals("未认证"));
        assertEquals(AttestationActivity.class.getName(), started(unverified, unverified.aotumymLayout));

        SettingActivity verified = open("1003");
        TestBackend.waitFor(() -> verified.aotunymTv.getText().toString().equals("已认证"));
    }

    @Test
    public void aLoginMadeElsewhereIsUsedOnReturn() {
        TestBackend.loginAs("1003");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        TestBackend.waitFor(() -> settings.aotunymTv.getText().toString().equals("已认证"));
        TestBackend.loginAs("1001");
        // The same instance is paused and resumed rather than built again, so the label can only
        // change if the login is read again on resume.
        controller.pause().resume();
        TestBackend.waitFor(() -> settings.aotunymTv.getText().toString().equals("未认证"));
    }

    @Test
    public void theRowsOpenTheirScreens() {
        SettingActivity settings = open("1001");
        assertEquals(AddressActivity.class.getName(), started(settings, settings.addrLayout));
        assertEquals(FeedBackActivity.class.getName(), started(settings, settings.feedbackLayout));
        settings.aboutLayout.performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 1.0", aboutScreen.versionText.getText().toString());

        // With no login, the address row leads to the login screen instead of the address screen,
        // and the logout button stays disabled.
        SettingActivity loggedOut = open("");
        assertEquals(LoginAndRegistActivity.class.getName(), started(loggedOut, loggedOut.addrLayout));
        assertFalse(loggedOut.logoutBtn.isEnabled());
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The 2048 zero bytes written to the cache dir show on the row as 2048 / 1024 = 2.0KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = open("1001");
        assertEquals("2.0KB", settings.cacheData.getText().toString());

        settings.clearLayout.performClick();
        // The cache is cleared only through the confirm dialog's alert_ok button. After that click
        // the label reads 0B and the file no longer exists.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        assertEquals("0B", settings.cacheData.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutWorksAgainAfterLoggingInAgainAndNeedsAValidToken() {
        // Two rounds: the second logout follows a new login, so logout must still work after the
        // first one has cleared the stored uid.
        for (int i = 0; i < 2; i++) {
            SettingActivity settings = open("1001");
            settings.logoutBtn.performClick();
            TestBackend.waitFor(settings::isFinishing);
            assertEquals("", MyConfig.getString(settings, "userinfo", "uid"));
        }

        // The stored access token is overwritten, so the backend rejects the logout. The screen
        // must then stay open, show the toast and keep uid 1001.
        MyConfig.put(RuntimeEnvironment.getApplication(), "accresstoken", "access_token", "forged");
        SettingActivity forged = open("1001");
        forged.logoutBtn.performClick();
        TestBackend.waitFor(() -> "未登录或令牌无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forged.isFinishing());
        assertEquals("1001", MyConfig.getString(forged, "userinfo", "uid"));
    }
}
