/*
 * Swaps pages into a container by page number. switchTo looks the page up in a SparseArray and
 * asks the subclass's createFragment only on first use. It then replaces whatever the container
 * holds. Later switches get the same fragment object back, so state kept in its fields survives,
 * while its views are rebuilt by the fragment lifecycle.
 */
package com.lorvotix.client.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;

/**
 * Shows one page at a time in a container, creating each page's fragment once.
 */
public abstract class SimpleFragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public SimpleFragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int page);

    public void switchTo(int containerId, int page) {
        Fragment fragment = fragments.get(page);
        if (fragment == null) {
            fragment = createFragment(page);
            fragments.put(page, fragment);
        }
        // commit is asynchronous; the new page shows once the FragmentManager runs the
        // transaction.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
