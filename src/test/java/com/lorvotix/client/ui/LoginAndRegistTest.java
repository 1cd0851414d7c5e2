/*
 * Tests LoginAndRegistActivity against the backend's login and register endpoints. The open,
 * submit and flip helpers fill the shared mobile and password fields, press submit, or tap the
 * switch link until the container holds the other form. A successful submit finishes the activity
 * and stores the uid in MyConfig. A refused submit leaves the screen open and shows a toast, and
 * the tests wait for that toast text. The registration test relies on a login with the new account
 * storing the same uid the registration stored.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.ui.fragment.LoginFragment;
import com.lorvotix.client.ui.fragment.RegistFragment;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login and registration: users/login and users/register, the uid a login stores, the flip between the forms. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegistTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static LoginAndRegistActivity open() {
        return Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
    }

    /**
     * Submitting returns at once and the reply arrives asynchronously, so every caller waits
     * afterwards for a toast or for the screen to finish.
     */
    private static void submit(Activity screen, String mobile, String password) {
        ((EditText) screen.findViewById(R.id.account_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.account_password)).setText(password);
        screen.findViewById(R.id.account_submit).performClick();
    }

    /** Taps the link and lets the two halves of the flip run until the other form shows. */
    private static void flip(Activity screen, Class<?> otherForm) {
        screen.findViewById(R.id.account_switch).performClick();
        TestBackend.waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms so that delayed work posted by
            // the flip can run; without it the fragment swap would not happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.getFragmentManager().findFragmentById(R.id.fl_container).getClass() == otherForm;
        });
    }

    @Test
    public void loggingInStoresTheUidAndAWrongPasswordStoresNothing() {
        LoginAndRegistActivity wrong = open();
        submit(wrong, "13800138000", "654321");
        // The screen waits for the exact refusal text, so a different error message would time out
        // here rather than fail an assertion.
        TestBackend.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(LoginControl.getInstance(wrong).isLogin());

        LoginAndRegistActivity right = open();
        submit(right, "13800138000", "123456");
        // The screen finishes only once the login reply has been handled, which is why finishing
        // is the signal to read the stored uid.
        TestBackend.waitFor(right::isFinishing);
        // 13800138000 with password 123456 is the account the backend holds as uid 1001.
        assertEquals("1001", MyConfig.getString(right, "userinfo", "uid"));
        assertTrue(LoginControl.getInstance(right).isLogin());
    }

    @Test
    public void aRegisteredAccountCanLogInAndAnExistingOneIsRefused() {
        LoginAndRegistActivity screen = open();
        // Both forms share the mobile, password and submit ids, so submit works on the
        // registration form once the flip is done.
        flip(screen, RegistFragment.class);
        submit(screen, "13800138000", "abcdef");
        // 13800138000 already exists, so registration is refused and the screen stays open for the
        // second attempt.
        TestBackend.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        submit(screen, "15000150000", "abcdef");
        TestBackend.waitFor(screen::isFinishing);
        String uid = MyConfig.getString(screen, "userinfo", "uid");
        assertTrue(LoginControl.getInstance(screen).isLogin());

        TestBackend.loginAs("");
        LoginAndRegistActivity login = open();
        submit(login, "15000150000", "abcdef");
        TestBackend.waitFor(login::isFinishing);
        // A later login with the same mobile and password must store exactly the uid that
        // registration stored.
        assertEquals(uid, MyConfig.getString(login, "userinfo", "uid"));
    }

    @Test
    public void theFormsFlipToEachOther() {
        LoginAndRegistActivity screen = open();
        flip(screen, RegistFragment.class);
        flip(screen, LoginFragment.class);
    }
}
