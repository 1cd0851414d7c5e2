/*
 * Drives the prize list screen against the test backend while logged in as 1001. Tapping a row
 * must start the order screen for award 801, and that screen must show the same fields the
 * award-info endpoint returns. A load-more that meets a stopped backend must hide its footer
 * spinner. A row whose shop image is emptied must fall back to the placeholder drawable. Each test
 * builds the activity anew and waits with TestBackend.waitFor until the adapter reaches the
 * expected count, because rows arrive only after the load completes.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.PrizeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** My prizes: the user's exchange orders from my-award; a row opens the order from award-info. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizesTest {

    /**
     * Runs before every test, so each one starts from TestBackend.fresh() with 1001 logged in. The
     * counts asserted below depend on that starting state: one prize at first, and five after four
     * purchases.
     */
    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    @Test
    public void aPrizeOpensItsOrder() {
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        // The seed data gives 1001 exactly one prize, so a count of 1 means the first page has
        // been bound.
        TestBackend.waitFor(() -> prizes.prizeAdapter.getCount() == 1);

        // The item listener only needs position 0 here, so no row view is passed.
        prizes.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(prizes).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the fallback value, so a missing extra fails the check instead of passing.
        assertEquals(801, intent.getIntExtra("key_award_id", 0));

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // A non-empty order number shows the award-info response has reached the views.
        TestBackend.waitFor(() -> order.orderNumber.getText().length() > 0);
        // The expected values come from the same award-info request the screen relies on, so the
        // seed order is not copied into the test.
        JsonObject award = new JsonParser().parse(TestBackend.request("GET", "/v1/user/personal/award-info",
                "uid", "1001", "award_id", "801")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(award.get("order_num").getAsString(), order.orderNumber.getText().toString());
        assertEquals(award.get("received_name").getAsString(), order.nameText.getText().toString());
        // The screen drops spaces from the address, so they are removed from the expected value
        // too; "A B" compares as "AB".
        assertEquals(award.get("received_address").getAsString().replace(" ", ""), order.addressText.getText().toString());
        assertEquals(award.get("ep_num").getAsString(), order.express.getText().toString());
    }

    @Test
    public void aFailedLoadMoreEndsItsFooter() {
        // Four more purchases of item 501 give 1001 five prizes. The footer then sits at position
        // 5 of the list's own adapter, after the five prize rows.
        for (int i = 0; i < 4; i++) {
            TestBackend.request("POST", "/v1/shop", "uid", "1001", "shopId", "501", "number", "1", "addressId", "901");
        }
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        TestBackend.waitFor(() -> prizes.prizeAdapter.getCount() == 5);
        View spinner = ((ViewGroup) prizes.listView.getAdapter().getView(5, null, prizes.listView)).getChildAt(0);
        // With the backend stopped, the next page request fails; the finally block starts it again
        // whatever the outcome.
        Backend.stop();
        try {
            // Leaving the end and coming back asks for more.
            prizes.listView.setSelection(0);
            // Idling 100 ms between the two selections lets the scroll callbacks run, so the
            // return to position 4 is seen as reaching the end again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            prizes.listView.setSelection(4);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The test passes only once the failure handling has hidden the spinner.
            TestBackend.waitFor(() -> spinner.getVisibility() != View.VISIBLE);
        } finally {
            Backend.start();
        }
    }

    @Test
    public void aRowWithoutALogoShowsThePlaceholder() {
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        TestBackend.waitFor(() -> prizes.prizeAdapter.getCount() == 1);
        View row = prizes.prizeAdapter.getView(0, null, prizes.listView);
        ImageView logo = row.findViewById(R.id.img_logo);
        // Another drawable is set first, so the assertion proves getView replaced it rather than
        // finding the placeholder already there.
        logo.setImageResource(R.drawable.card_logo);
        ((PrizeEntity) prizes.prizeAdapter.getItem(0)).shop.image = "";
        // Passing the old row as convertView rebinds the same views, as the list does when it
        // recycles a row.
        prizes.prizeAdapter.getView(0, row, prizes.listView);
        assertEquals(R.drawable.default_round_icon, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
}
