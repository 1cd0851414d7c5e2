/*
 * Receives the data index of a tapped banner page, already reduced from the pager position.
 */
package com.lorvotix.client.widget.convenientbanner.listener;

/**
 * A tap on a banner page; position is the index in the banner's data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
