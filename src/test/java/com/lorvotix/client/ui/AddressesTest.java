/*
 * Drives AddressActivity for user 1001, who starts with two stored addresses, and checks each
 * action against what the backend then stores, read back with a direct get-lst request. Rows are
 * found through the screen's adapter and list view, the swipe menu's delete button through the
 * row's child views. The pull test adds three addresses behind the screen's back, drags the list
 * and reads the private refreshing flag before and after the reload.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.AddressEntity;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Addresses: get-lst, set-index from a row, del-address from the swipe menu, add-address. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private AddressActivity addresses;

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
        addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The screen loads its list on its own; tests start only once both stored addresses are
        // shown.
        TestBackend.waitFor(() -> addresses.adapter.getCount() == 2);
    }

    /**
     * Asks the backend directly, so the check does not depend on what the screen shows.
     */
    private static JsonArray stored() {
        return new JsonParser().parse(TestBackend.request("GET", "/v1/user/address/get-lst", "uid", "1001"))
                .getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void aRowBecomesTheDefault() {
        AddressEntity second = (AddressEntity) addresses.adapter.getItem(1);
        // The second row starts as a non-default address, so a later value of 1 can only come from
        // the click.
        assertEquals(0, second.isChiefly);
        // getView builds the row with its set-default button; clicking it sends the request for
        // that row.
        addresses.adapter.getView(1, null, addresses.listView).findViewById(R.id.set_default).performClick();
        TestBackend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both addresses are checked: exactly the clicked one is now default and the other is not.
        for (int i = 0; i < 2; i++) {
            int arid = stored().get(i).getAsJsonObject().get("arid").getAsInt();
            assertEquals(arid == second.addressId ? 1 : 0, stored().get(i).getAsJsonObject().get("is_chiefly").getAsInt());
        }
    }

    @Test
    public void theSwipeMenuDeletes() {
        AddressEntity first = (AddressEntity) addresses.adapter.getItem(0);
        // Row child 0 is taken as the swipe menu and its child 0 as the delete button.
        ViewGroup row = (ViewGroup) addresses.listView.getChildAt(0);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, stored().size());
        // The one remaining address must not be the deleted first row.
        assertFalse(first.addressId == stored().get(0).getAsJsonObject().get("arid").getAsInt());
    }

    @Test
    public void aPullOverFiveAddressesReloadsAndStopsItsIndicator() throws Exception {
        // Numbers 3 to 5 add three addresses to the two existing ones, so a reload must show five.
        for (int i = 3; i <= 5; i++) {
            TestBackend.request("POST", "/v1/user/address/add-address", "uid", "1001", "realname", "李雷",
                    "phone", "13911112222", "area", "上海市 上海市 浦东新区", "particular", "世纪大道" + i + "号");
        }
        // A press at y=1 released at y=400 is a 399-pixel downward drag from the top, which the
        // list takes as a pull.
        addresses.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
        addresses.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        // The flag is private, so it is read by reflection; renaming the field breaks this test.
        Field refreshing = SwipeMenuListView.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        // The flag is already set before the reload finishes, and must be cleared once five rows
        // arrive.
        assertTrue(refreshing.getBoolean(addresses.listView));
        TestBackend.waitFor(() -> addresses.adapter.getCount() == 5);
        assertFalse(refreshing.getBoolean(addresses.listView));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // The right button opens EditAddressActivity for a new address; the started intent is
        // taken and the screen built from it.
        addresses.rightBtn.performClick();
        Intent intent = shadowOf(addresses).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), intent.getComponent().getClassName());
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
        edit.realnameEdit.setText("李雷");
        edit.phoneEdit.setText("13911112222");
        edit.areaEdit.setText("上海市 上海市 浦东新区");

        // The detailed address is still empty, so saving is refused with a toast, the screen stays
        // open and nothing is stored.
        edit.saveBtn.performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(2, stored().size());

        edit.particularEdit.setText("世纪大道1号");
        edit.saveBtn.performClick();
        TestBackend.waitFor(edit::isFinishing);
        // The new address is stored third, after the two the user started with.
        assertEquals("世纪大道1号", stored().get(2).getAsJsonObject().get("particular").getAsString());
    }
}
