/*
 * Drives the exchange of shop item 501 from ExchageDetailActivity, opened with the same intent the
 * shop's row builds. After each action the backend is read directly: pointsAndStock packs the
 * user's points and the item's stock into one number, and my-award lists the user's orders. Tests
 * cover a successful exchange for user 1001, a refusal for too few points and a network error for
 * user 1002, and replies or address lists that lack data.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.ExchageEntity;
import com.lorvotix.client.model.PrizeEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exchange: the default address from address-info, then POST /v1/shop. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Returns the data member of a GET reply, which may be JSON null.
     */
    private static JsonElement data(String path, String... keyValues) {
        return new JsonParser().parse(TestBackend.request("GET", path, keyValues)).getAsJsonObject().get("data");
    }

    /** The shop item 501 (800 points, 5 in stock), opened as the shop's row button opens it. */
    private static Intent openItem501() {
        // The shop list loads asynchronously; its first item must be 501 for the point and stock
        // numbers below to hold.
        PointExchageActivity shop = Robolectric.buildActivity(PointExchageActivity.class).setup().get();
        TestBackend.waitFor(() -> shop.adapter.getCount() > 0);
        ExchageEntity.ExchageInfo item = (ExchageEntity.ExchageInfo) shop.adapter.getItem(0);
        assertEquals(501, item.shopId);
        // The item itself is put in the extra, as the shop's row button does.
        return new Intent(shop, ExchageDetailActivity.class).putExtra("key_exchage_info", item);
    }

    private static int pointsAndStock(String uid) {
        JsonObject shop = data("/v1/shop", "uid", uid, "page", "1").getAsJsonObject();
        // One int holds both values, points times 100 plus stock; for example 4200 points and 4
        // left give 420004. This holds only while stock stays below 100.
        return shop.get("current_points").getAsInt() * 100 + shop.getAsJsonArray("items").get(0).getAsJsonObject().get("number").getAsInt();
    }

    @Test
    public void exchangingTakesThePointsAndTheOrderShowsInMyPrizes() {
        TestBackend.loginAs("1001");
        ExchageDetailActivity detail = Robolectric.buildActivity(ExchageDetailActivity.class, openItem501()).setup().get();
        // The button turns on only once the default address is loaded and shown.
        TestBackend.waitFor(() -> detail.exchageBtn.isEnabled());
        assertEquals("王小明", detail.nameText.getText().toString());
        assertEquals("科技园路1号", detail.fullAddressText.getText().toString());

        detail.exchageBtn.performClick();
        // canExchange turns false once the exchange succeeds.
        TestBackend.waitFor(() -> !detail.canExchange);
        // Points drop by the item's 800 to 4200 and the stock goes from 5 to 4.
        assertEquals(4200 * 100 + 4, pointsAndStock("1001"));
        JsonArray awards = data("/v1/user/personal/my-award", "uid", "1001").getAsJsonArray();
        // The first award is taken as the new order; the prize list below must show it first too.
        int awardId = awards.get(0).getAsJsonObject().get("aid").getAsInt();
        // The user already had one award, so the exchange makes two.
        assertEquals(2, awards.size());

        // The success dialog's order button opens OrderDetailActivity for the new award and
        // finishes the detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.check_order).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(awardId, order.getIntExtra("key_award_id", 0));
        assertTrue(detail.isFinishing());

        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        TestBackend.waitFor(() -> prizes.prizeAdapter.getCount() == 2);
        assertEquals(awardId, ((PrizeEntity) prizes.prizeAdapter.getItem(0)).awardId);
    }

    @Test
    public void tooFewPointsIsRefused() {
        TestBackend.loginAs("1002");
        // User 1002 has no address at first; one is added so the button can turn on.
        TestBackend.request("POST", "/v1/user/address/add-address", "uid", "1002", "realname", "小李",
                "phone", "13900139000", "area", "上海市 上海市 浦东新区", "particular", "世纪大道1号");
        ExchageDetailActivity detail = Robolectric.buildActivity(ExchageDetailActivity.class, openItem501()).setup().get();
        TestBackend.waitFor(() -> detail.exchageBtn.isEnabled());

        detail.exchageBtn.performClick();
        TestBackend.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.canExchange);
        // Points stay at 150 and stock at 5, and no award is created.
        assertEquals(150 * 100 + 5, pointsAndStock("1002"));
        assertTrue(data("/v1/user/personal/my-award", "uid", "1002").isJsonNull());

        // Stopping the backend forces the network error; finally restarts it so later tests still
        // have one.
        Backend.stop();
        try {
            detail.exchageBtn.performClick();
            TestBackend.waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.start();
        }
    }

    @Test
    public void repliesWithoutDataNeitherLeaveTheButtonOnNorCrash() {
        TestBackend.loginAs("1001");
        ActivityController<ExchageDetailActivity> controller =
                Robolectric.buildActivity(ExchageDetailActivity.class, openItem501()).setup();
        ExchageDetailActivity detail = controller.get();
        TestBackend.waitFor(() -> detail.exchageBtn.isEnabled());
        for (String arid : new String[]{"901", "902"}) {
            // Removes addresses 901 and 902; pausing and resuming then reloads the address and the
            // button must turn off.
            TestBackend.request("POST", "/v1/user/address/del-address", "uid", "1001", "arid", arid);
        }
        controller.pause().resume();
        TestBackend.waitFor(() -> !detail.exchageBtn.isEnabled());

        // Fed straight to the handler, a success reply with no data must not leave the screen able
        // to exchange or set an award id.
        detail.handleShopResponse("{\"status\":200,\"msg\":\"兑换成功\"}");
        assertFalse(detail.canExchange);
        assertEquals(0, detail.awardId);
    }
}
