// Stand-in for the Vitamio player library, which no registry serves: only the members this app
// calls.
package io.vov.vitamio;

import android.content.Context;

/**
 * Playback goes to the platform's player, which needs no set-up.
 */
public class Vitamio {

    /** Always true: the platform player is ready. */
    public static boolean isInitialized(Context context) {
        return true;
    }
}
