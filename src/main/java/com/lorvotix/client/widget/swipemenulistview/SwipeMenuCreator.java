/*
 * Adds items to an empty menu; it is not told which row the menu belongs to.
 */
package com.lorvotix.client.widget.swipemenulistview;

/**
 * Fills the swipe menu of a row; called by the list for every row it shows.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
