/*
 * Click handler for the nickname confirm button in PersonageFragment.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvotix.client.utils.UIUtils;

/**
 * Confirm button. An empty name gets a toast; otherwise the keyboard is hidden and the nickname
 * sent. The edit views stay open until NicknameResponseHandler reports success.
 */
class ConfirmNameClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    ConfirmNameClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The name is checked as typed, so a name of only spaces is not empty and passes.
        if (TextUtils.isEmpty(fragment.mInputName.getText().toString())) {
            UIUtils.showToast("姓名不能为空");
        } else {
            ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.mConfirmModifyName.getWindowToken(), 0);
            fragment.updateNickname(fragment.mInputName.getText().toString());
        }
    }
}
