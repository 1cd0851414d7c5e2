/*
 * Checks AttestationActivity's local input checks and the stored identity after a good submit.
 * open() passes the extras the settings screen passes for an unverified user, submit() fills both
 * fields and taps commit, and identity() queries the backend for uid 1001, returning status 404
 * while nothing is stored. Failed checks show a toast and must leave that status at 404.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name identity: the checks in their order, then extension/add-identity storing it. */
@RunWith(RobolectricTestRunner.class)
public class AttestationTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /** Opened as the settings screen opens it. */
    private static AttestationActivity open() {
        // With is_attestation false the screen starts editable; the name and id extras only
        // prefill the fields, which submit() overwrites.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationActivity.class);
        intent.putExtra("is_attestation", false);
        intent.putExtra("attestation_name", "张三");
        intent.putExtra("is_attestation_idcard", "11010119900101001");
        return Robolectric.buildActivity(AttestationActivity.class, intent).setup().get();
    }

    /** The backend's identity query for uid 1001, as the settings screen asks it. */
    private static JsonObject identity() {
        // Posting only the uid reads the stored identity: status 404 when none, 200 with the
        // stored data after a successful submit.
        return new JsonParser().parse(TestBackend.request("POST", "/v1/extension/add-identity", "uid", "1001"))
                .getAsJsonObject();
    }

    private static void submit(AttestationActivity screen, String name, String idCard) {
        screen.attestationName.setText(name);
        screen.attestationIdcard.setText(idCard);
        screen.commitBtn.performClick();
    }

    @Test
    public void aBadIdIsRefusedAndAGoodOneIsStored() {
        AttestationActivity screen = open();
        // This id differs from the accepted one only in its last digit, and that alone fails the
        // format check.
        submit(screen, "李四", "110101199001010010");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // A refused submit must not reach the backend.
        assertEquals(404, identity().get("status").getAsInt());

        submit(screen, "李四", "110101199001010015");
        // After success the button shows the verified text and the id field is no longer
        // focusable.
        TestBackend.waitFor(() -> screen.commitBtn.getText().toString().equals("已认证"));
        assertFalse(screen.attestationIdcard.isFocusable());
        JsonObject stored = identity();
        assertEquals(200, stored.get("status").getAsInt());
        assertEquals("李四", stored.getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void theNameIsCheckedBeforeTheIdAndOnlyTheFirstFailureShows() {
        AttestationActivity screen = open();
        // Each case fixes the earlier fields, so each shows that its check runs only after the
        // previous one passes.
        String[][] cases = {
                {"", "", "请输入真实姓名"},
                {"Li Si", "", "姓名格式不正确"},
                {"李四", "", "请输入身份证号"},
        };
        for (String[] c : cases) {
            submit(screen, c[0], c[1]);
            // The inputs are the assertion message, so a failure names the case.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // Failed checks must leave the button usable for another try.
        assertTrue(screen.commitBtn.isClickable());
        assertEquals(404, identity().get("status").getAsInt());
    }

    @Test
    public void aVerifiedUsersButtonTakesNoTaps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationActivity.class);
        // A verified user's screen starts with the button already showing the verified text and
        // not clickable.
        intent.putExtra("is_attestation", true);
        intent.putExtra("attestation_name", "张三");
        intent.putExtra("is_attestation_idcard", "110101199001010015");
        AttestationActivity screen = Robolectric.buildActivity(AttestationActivity.class, intent).setup().get();
        assertEquals("已认证", screen.commitBtn.getText().toString());
        assertFalse(screen.commitBtn.isClickable());
    }
}
