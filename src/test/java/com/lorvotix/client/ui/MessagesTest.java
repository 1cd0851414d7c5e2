/*
 * Tests MessageActivity for user 1001. Five messages are shown under date headers. A tap on a
 * message starts a screen chosen by the message's type, with an id taken from that message.
 * first() finds the first message of a given type in messageModels, so the tests do not depend on
 * the backend's ordering. A failed pull to refresh must end its spinner.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Messages: message-list under date headers; a bet message opens the bet, a prize message the order. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /**
     * Throws AssertionError when no message has the type, so a changed fixture fails with a clear
     * message instead of an index error.
     */
    private static int first(MessageActivity messages, int type) {
        for (int i = 0; i < messages.messageModels.size(); i++) {
            if (messages.messageModels.get(i).type == type) {
                return i;
            }
        }
        throw new AssertionError("no message of type " + type);
    }

    @Test
    public void aMessageOpensWhatItTellsOf() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The fixture gives user 1001 five messages, and clicks are only sent once all of them are
        // loaded.
        TestBackend.waitFor(() -> messages.adapter.getCount() == 5);

        int bet = first(messages, 3);
        // The click goes to the wrapped ListView, and it relies on list positions matching the
        // indices of messageModels.
        messages.mLvMessage.getWrappedList().performItemClick(null, bet, bet);
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(LotteryDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A type 3 message opens the bet detail, passing the message's objId as key-betid.
        assertEquals(messages.messageModels.get(bet).objId, intent.getIntExtra("key-betid", 0));

        int prize = first(messages, 5);
        messages.mLvMessage.getWrappedList().performItemClick(null, prize, prize);
        intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A type 5 message opens the order detail with award id 801, taken from the backend
        // fixture.
        assertEquals(801, intent.getIntExtra("key_award_id", 0));
    }

    @Test
    public void aFailedPullStopsItsSpinner() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TestBackend.waitFor(() -> messages.adapter.getCount() == 5);
        // The shared helper pulls while the backend is unreachable and checks that the spinner
        // stops.
        TestBackend.failedPull(messages.mSwipeRefreshLayout);
    }
}
