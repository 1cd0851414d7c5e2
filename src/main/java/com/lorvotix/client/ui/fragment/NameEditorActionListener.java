/*
 * Editor action handler for the nickname field of PersonageFragment.
 */
package com.lorvotix.client.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorvotix.client.utils.UIUtils;

/**
 * The keyboard's Done action submits the nickname, and an empty name only shows a toast. Returning
 * false keeps the platform's default Done handling.
 */
class NameEditorActionListener implements TextView.OnEditorActionListener {
    final PersonageFragment fragment;

    NameEditorActionListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is handled; Next, Go and any other action go straight to the false return.
        if(actionId== EditorInfo.IME_ACTION_DONE){

            if (TextUtils.isEmpty(fragment.mInputName.getText ().toString ())){
                UIUtils.showToast("姓名不能为空");
            }else {
                // Unlike the confirm button, this path does not hide the keyboard itself.
                fragment.updateNickname(fragment.mInputName.getText().toString());
            }
        }

        return false;
    }
}
