/*
 * Collects the items of one row's menu; the list makes a new one every time it binds a row and
 * passes it to the creator.
 */
package com.lorvotix.client.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a row's swipe menu shows, left to right.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
