/*
 * Sends the notification-opened broadcast to the app's own package, as the push service does, and
 * reads which activity gets started. This covers each message type named in the extra JSON, as
 * well as extras that are empty or not JSON. A last test starts TestActivity with a title and an
 * alert and reads its single text view. The opened helper idles the main looper, so the receiver
 * has run before the started intent is read.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.client.TestBackend;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyReceiver, sent the broadcasts the push service sends, and TestActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(String extra) {
        // setPackage makes the broadcast explicit to this app's package, so only the app's own
        // receiver gets it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensTheScreenItsTypeNames() {
        TestBackend.fresh();
        // Type 1 with push_type 1 opens the match named by skip_id. Push_type 3 instead opens the
        // over/under quiz, passing skip_id as key_gameid.
        Intent match = opened("{\"type\":1,\"push_type\":1,\"skip_id\":205}");
        assertEquals(GameInfoActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(205, match.getIntExtra("key_football_id", 0));
        // A receiver starts activities from a non-activity context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK. Masking checks that bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, match.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent quiz = opened("{\"type\":1,\"push_type\":3,\"skip_id\":2}");
        assertEquals(FootballBSActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(2, quiz.getIntExtra("key_gameid", 0));

        // Type 2 with isother 0 builds the news page URL from news_id.
        Intent news = opened("{\"type\":2,\"isother\":0,\"news_id\":7}");
        assertEquals("http://api.app.example/news/7", news.getStringExtra("key_url"));
        // Type 3 passes bet_id as key-betid, and type 5 opens the order detail screen.
        assertEquals(3, opened("{\"type\":3,\"bet_id\":3}").getIntExtra("key-betid", 0));
        assertEquals(OrderDetailActivity.class.getName(), opened("{\"type\":5,\"shop_id\":9}").getComponent().getClassName());
    }

    @Test
    public void anEmptyOrMalformedExtraOpensNothing() {
        // Neither input may start an activity or throw out of the receiver.
        assertNull(opened(""));
        assertNull(opened("{not json"));
    }

    @Test
    public void testActivityShowsTheNotificationsTitleAndContent() {
        Intent intent = new Intent(app, TestActivity.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "进球提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "主队1:0领先");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The single TextView joins the title and alert as "Title : x  Content : y", with two
        // spaces before Content.
        assertEquals("Title : 进球提醒  Content : 主队1:0领先", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
