/*
 * Robolectric tests for the helpers under the screens: stored values through MyConfig, the login
 * check of LoginControl, date formatting and countdown in TimeUtil, and the Validation checks.
 * Each test works on the application context, so stored values are read and written in the same
 * store the app uses.
 */
package com.lorvotix.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvotix.client.base.YDApplication;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules the screens rest on: stored values, the login state, dates and input checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The Robolectric application context is where MyConfig stores its values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void absentValuesReadAsTheFirstRunExpects() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YDApplication);
        // With nothing stored, the first-run flag reads true, the token reads empty and its time
        // reads 0.
        assertTrue(MyConfig.getBoolean(context, "accresstoken", "is_frist"));
        assertEquals("", MyConfig.getString(context, "accresstoken", "access_token"));
        assertEquals(0, MyConfig.getLong(context, "accresstoken", "obtain_time"));
        MyConfig.put(context, "accresstoken", "is_frist", Boolean.FALSE);
        assertFalse(MyConfig.getBoolean(context, "accresstoken", "is_frist"));
    }

    @Test
    public void loggedInOnlyWithARealUid() {
        // Only a stored uid other than "0" and "" counts as logged in; a fresh getInstance call
        // reads whatever is stored at that moment.
        assertFalse(LoginControl.getInstance(context).isLogin());
        MyConfig.putString(context, "userinfo", "uid", "0");
        assertFalse(LoginControl.getInstance(context).isLogin());
        MyConfig.putString(context, "userinfo", "uid", "1001");
        assertTrue(LoginControl.getInstance(context).isLogin());
        MyConfig.putString(context, "userinfo", "uid", "");
        assertFalse(LoginControl.getInstance(context).isLogin());
    }

    @Test
    public void datesTakeTheServersForm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, 5);
        // With "-" the calendar is written as zero-padded year, month and day, the same form as
        // LocalDate.toString.
        assertEquals("2026-03-05", TimeUtil.formatDate(calendar, "-"));
        assertEquals(LocalDate.now().toString(), TimeUtil.formatDate(Calendar.getInstance(), "-"));
        assertEquals("3月5日", TimeUtil.formatDate("2026-03-05"));
        assertEquals("星期四", TimeUtil.formatWeek("2026-03-05"));
        // A countdown is possible only for a time ahead of now, and a string that cannot be parsed
        // gives 0 millis.
        assertTrue(TimeUtil.canCountdown("2099-01-01 20:00:00"));
        assertFalse(TimeUtil.canCountdown("2000-01-01 20:00:00"));
        assertEquals(0, TimeUtil.getCountdownMillis("not a date"));
    }

    @Test
    public void validationOfNamesNumbersAndIds() {
        // Only digits pass the mobile check; Han characters pass the name check, while Latin
        // letters with a digit fail it.
        assertTrue(Validation.isMobileNumber("13800138000"));
        assertFalse(Validation.isMobileNumber("球迷小王"));
        assertTrue(Validation.isValidName("张三"));
        assertFalse(Validation.isValidName("zhang3"));
        // An 18-character id ending in X passes, the same id with a different last character
        // fails, and 17 characters fail.
        assertTrue(Validation.isValidIdCard("11010519491231002X"));
        assertFalse(Validation.isValidIdCard("110105194912310021"));
        assertFalse(Validation.isValidIdCard("11010119900101001"));
    }
}
