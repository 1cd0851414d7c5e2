/*
 * Static helpers for the quiz screen tests, holding no state of their own. settle drains pending
 * main-looper work so list rows and dialogs exist before they are read. row scrolls a ListView one
 * position at a time, settling after each step, until a row's wheel label matches the schedule id.
 * dialog and betAndConfirm always act on whichever dialog opened last. data unwraps the "data"
 * object of a backend GET reply, and points and bet build on it.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the quiz tests share: laying out lists, finding a match's row, working the dialogs, reading the backend. */
final class QuizScreens {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private QuizScreens() {
    }

    /** The start intent of a quiz screen, with its key_gameid as the game list passes it. */
    static Intent game(int gameId) {
        return new Intent().putExtra("key_gameid", gameId);
    }

    /** Lets pending layout passes run, so lists show their rows. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown row of the match with this schedule id (its "wheel" label), scrolling to it. */
    static View row(ListView list, int scheduleId) {
        for (int position = 0; position < list.getCount(); position++) {
            // Each selection scrolls and settles before the scan, because only the children laid
            // out at that moment can be read; a match further down has no view until the list
            // reaches it.
            list.setSelection(position);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView wheel = list.getChildAt(i).findViewById(R.id.wheel);
                if (wheel != null && wheel.getText().toString().equals(String.valueOf(scheduleId))) {
                    return list.getChildAt(i);
                }
            }
        }
        // fail throws, so the null return below is never reached: a caller gets either the row or
        // an assertion error.
        fail("no row for match " + scheduleId);
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Confirms the open stake dialog's bet and waits for the success dialog. */
    static Dialog betAndConfirm() {
        dialog().findViewById(R.id.bet).performClick();
        // dialog() is read anew for each click and inside the wait, so each step acts on the
        // latest dialog at that moment. The wait ends once the latest dialog has a check_order
        // view.
        dialog().findViewById(R.id.confirm).performClick();
        TestBackend.waitFor(() -> dialog().findViewById(R.id.check_order) != null);
        return dialog();
    }

    /** The backend's data for a GET. */
    static JsonObject data(String path, String... keyValues) {
        // keyValues are name and value pairs passed as given to TestBackend.request. The reply
        // must be a JSON object that carries a data object.
        return new JsonParser().parse(TestBackend.request("GET", path, keyValues)).getAsJsonObject().getAsJsonObject("data");
    }

    static int points(String uid) {
        return data("/v1/game/footballspf", "uid", uid).get("points").getAsInt();
    }

    static JsonObject bet(String uid, int betId) {
        return data("/v1/user/personal/bet-info", "uid", uid, "betId", String.valueOf(betId));
    }
}
