/*
 * Opens AgreementActivity, waits for its text view to fill, then checks that it shows the
 * backend's clause HTML as rendered by Html.fromHtml.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;

import android.text.Html;

import com.google.gson.JsonParser;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User agreement: the HTML from user/get-clause, rendered. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    @Test
    public void theAgreementShowsTheBackendsText() {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The text is loaded after setup, so the test waits until the view is no longer empty.
        TestBackend.waitFor(() -> screen.agreement.length() > 0);
        String html = new JsonParser().parse(TestBackend.request("GET", "/v1/user/get-clause")).getAsJsonObject()
                .get("data").getAsString();
        // The expected text is fetched fresh and rendered the same way, so the comparison is on
        // visible text, not markup.
        assertEquals(Html.fromHtml(html).toString(), screen.agreement.getText().toString());
    }
}
