/*
 * Checks FeedBackActivity's send flow and its input limit, with user 1001 logged in. The send
 * tests look at the latest toast, whether the screen finishes and whether the loading dialog is
 * gone afterwards, including after a network error and a refusal. The last test feeds the EditText
 * directly to show that it caps text at 400 units, where printable ASCII counts one and every
 * other character two, refusing whole insertions that would pass the cap.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.lorvotix.backend.Backend;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback: user/send-suggest, the empty check, the 400-unit cap. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    private static FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private static String repeat(String s, int n) {
        // Builds n NUL characters and replaces each with s, giving s repeated n times.
        return new String(new char[n]).replace("\0", s);
    }

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        FeedBackActivity screen = open();
        screen.confirmBtn.performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Only one toast shown means the empty text was refused without a request being sent.
        assertEquals(1, ShadowToast.shownToastCount());

        screen.FeedbackEt.setText("比分刷新有点慢");
        screen.confirmBtn.performClick();
        TestBackend.waitFor(() -> "反馈提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send keeps the screen open but must dismiss its loading dialog.
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLoadingDialogGoesAwayAfterANetworkError() {
        FeedBackActivity screen = open();
        // The backend is stopped so the send fails; finally restarts it for later tests.
        Backend.stop();
        try {
            screen.FeedbackEt.setText("比分刷新有点慢");
            screen.confirmBtn.performClick();
            TestBackend.waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Backend.start();
        }
    }

    @Test
    public void aRefusedFeedbackClosesTheScreenWithoutItsLoadingDialog() {
        FeedBackActivity screen = open();
        // Blank text, unlike empty text in the first test, ends with the screen finishing, the
        // empty message shown and the dialog dismissed.
        screen.FeedbackEt.setText("   ");
        screen.confirmBtn.performClick();
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textStopsAt400UnitsPrintableAsciiCountingOneAndOtherCharsTwo() {
        EditText text = open().FeedbackEt;
        // Space and tilde are the ends of the printable ASCII range, each counting one: 400 units,
        // so the appended "a" is refused.
        text.setText(repeat(" ", 399) + "~");
        assertEquals(400, text.length());
        text.append("a");
        assertEquals(400, text.length());

        // DEL is outside printable ASCII and counts two: 399 + 2 = 401, so it is dropped and 399
        // remains.
        text.setText(repeat("a", 399) + "\u007f");
        assertEquals(399, text.length());
        // A newline also counts two: 199 × 2 + 2 = 400 units, which still fits.
        text.setText(repeat("中", 199) + "\n");
        assertEquals(200, text.length());
        // 200 CJK characters already make 400 units, so the trailing "a" is dropped.
        text.setText(repeat("中", 200) + "a");
        assertEquals(repeat("中", 200), text.getText().toString());

        String full = repeat("a", 400);
        text.setText(full);
        // An insertion into the middle of a full text is refused as a whole, not cut to fit.
        text.getText().insert(10, "xy");
        assertEquals(full, text.getText().toString());
    }
}
