/*
 * Forwards a tap to the owning PersonageFragment's pickPhoto(). The listener keeps only that
 * fragment reference and does no work of its own.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;

/**
 * Gallery option in the photo dialog; it opens the system image picker.
 */
class PickPhotoClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    PickPhotoClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickPhoto();
    }
}
