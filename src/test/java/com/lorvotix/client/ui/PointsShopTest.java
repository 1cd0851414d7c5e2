/*
 * Opens the points shop as user 1001 and checks the 15 items from GET /v1/shop and the
 * current-points line. It also checks each row's exchange button: a click starts the exchange
 * detail screen with that item, and its label and enabled state follow stock first, then whether
 * the points cover the price. Further tests cover the image placeholder and a failed
 * pull-to-refresh. setUp builds the activity and waits until the adapter has rows, so every test
 * starts from a loaded list.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.ExchageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Points shop: the items of GET /v1/shop with the user's points, and the row button's states. */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

    /**
     * Built anew in setUp for each test, after the adapter has data.
     */
    private PointExchageActivity shop;

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
        shop = Robolectric.buildActivity(PointExchageActivity.class).setup().get();
        TestBackend.waitFor(() -> shop.adapter.getCount() > 0);
    }

    /**
     * Finds an item's row by shopId rather than by position, so the tests do not depend on list
     * order. It binds a fresh row through getView with a null convertView, so it always reflects
     * the adapter's current state. If no item has the id, it fails with that id.
     */
    private TextView button(int shopId) {
        for (int i = 0; i < shop.adapter.getCount(); i++) {
            if (((ExchageEntity.ExchageInfo) shop.adapter.getItem(i)).shopId == shopId) {
                return (TextView) shop.adapter.getView(i, null, shop.mLvExchage).findViewById(R.id.exchage);
            }
        }
        throw new AssertionError("no item " + shopId);
    }

    @Test
    public void theShopShowsItsItemsAndTheUsersPoints() {
        assertEquals(15, shop.adapter.getCount());
        // 5000 is 1001's starting balance in the seed data.
        assertEquals("当前积分：5000", shop.currentPoints.getText().toString());

        // The button's own click handler is what starts the detail screen; the whole item travels
        // as a serializable extra.
        button(501).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(ExchageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(501, ((ExchageEntity.ExchageInfo) intent.getSerializableExtra("key_exchage_info")).shopId);
    }

    /** Stock is checked first; points equal to the item's suffice. 510 has no stock, 513 costs 5600. */
    @Test
    public void theButtonShowsStockThenPoints() {
        TextView noStock = button(510);
        assertEquals("库存\n不足", noStock.getText().toString());
        assertFalse(noStock.isEnabled());
        TextView tooDear = button(513);
        assertEquals("积分\n不足", tooDear.getText().toString());
        assertFalse(tooDear.isEnabled());

        // Item 501 costs 800, so exactly 800 points enables its button and 799 disables it.
        // button() binds a new row after each setUserPoints call, so the new balance is applied.
        shop.adapter.setUserPoints(800);
        TextView exact = button(501);
        assertEquals("立即\n兑换", exact.getText().toString());
        assertTrue(exact.isEnabled());
        shop.adapter.setUserPoints(799);
        assertFalse(button(501).isEnabled());
    }

    @Test
    public void aRowWithoutAnImageShowsThePlaceholder() {
        // Row 0's view is passed back as convertView for item 1. Binding an item with an empty
        // image must therefore reset an ImageView that already holds another picture.
        View row = shop.adapter.getView(0, null, shop.mLvExchage);
        ImageView image = row.findViewById(R.id.img_logo);
        image.setImageResource(R.drawable.card_logo);
        ((ExchageEntity.ExchageInfo) shop.adapter.getItem(1)).image = "";
        shop.adapter.getView(1, row, shop.mLvExchage);
        assertEquals(R.drawable.default_round_icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedPullStopsItsSpinner() throws Exception {
        // The check itself lives in TestBackend.failedPull, which is given this screen's
        // SwipeRefreshLayout.
        TestBackend.failedPull(shop.mSwipeRefreshLayout);
    }
}
