/*
 * Helpers shared by the fragment tests: start MainActivity on a freshly seeded backend with a
 * given login, switch tabs on the bottom panel, wait until a fragment of some type fills the
 * content area, check the next started activity, and parse a backend reply. The waits go through
 * TestBackend.waitFor, so they follow its timeout and retry rules.
 */
package com.lorvotix.client.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.ui.MainActivity;

import org.robolectric.Robolectric;

/** The main screen as the launch opens it, and its tabs picked on the bottom panel. */
final class Tabs {

    private Tabs() {
    }

    /** A seeded backend, the launch's stored values, uid logged in ("" for none), MainActivity started. */
    static MainActivity main(String uid) {
        TestBackend.fresh();
        TestBackend.loginAs(uid);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T open(MainActivity main, int tab, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.bottom_layout)).getChildAt(tab).performClick();
        return shown(main, type);
    }

    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Fragment swaps may be posted, so the type check is repeated until the content area holds
        // the expected fragment.
        TestBackend.waitFor(() -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.fragment_content)));
        return type.cast(main.getFragmentManager().findFragmentById(R.id.fragment_content));
    }

    static Intent started(Activity activity, Class<?> screen) {
        // Takes the next intent off the shadow's queue, so each call moves on to the next started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A backend reply's "data", read directly from the backend. */
    static JsonObject data(String method, String path, String... params) {
        // The whole reply is parsed and returned; callers read its "data" member themselves.
        return new JsonParser().parse(TestBackend.request(method, path, params)).getAsJsonObject();
    }
}
