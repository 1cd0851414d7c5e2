package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My prizes: the user's exchange orders from my-award; a row opens the order from award-info. */
@RunWith(RobolectricTestRunner.class)
public class MyPrizesTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    @Test
    public void aPrizeOpensItsOrder() {
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        TestBackend.waitFor(() -> prizes.prizeAdapter.getCount() == 1);

        prizes.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(prizes).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(801, intent.getIntExtra("key_award_id", 0));

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> order.orderNumber.getText().length() > 0);
        JsonObject award = new JsonParser().parse(TestBackend.request("GET", "/v1/user/personal/award-info",
                "uid", "1001", "award_id", "801")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(award.get("order_num").getAsString(), order.orderNumber.getText().toString());
        assertEquals(award.get("received_name").getAsString(), order.nameText.getText().toString());
        assertEquals(award.get("received_address").getAsString().replace(" ", ""), order.addressText.getText().toString());
        assertEquals(award.get("ep_num").getAsString(), order.express.getText().toString());
    }
}
