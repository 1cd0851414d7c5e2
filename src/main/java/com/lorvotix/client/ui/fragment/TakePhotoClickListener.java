/*
 * Forwards a tap to the owning PersonageFragment's takePhoto(). The listener holds only the
 * fragment reference and does nothing else.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

/**
 * Camera option in the photo dialog; it captures into a new file.
 */
class TakePhotoClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    TakePhotoClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.takePhoto();
    }
}
