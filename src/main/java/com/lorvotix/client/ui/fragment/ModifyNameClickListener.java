/*
 * Click handler for the edit-name icon in PersonageFragment.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Edit-name icon. If the field already has focus, handleNameFocus consumes the click. Otherwise it
 * enters edit mode: empty field, keyboard toggled, confirm button in place of the icon.
 */
class ModifyNameClickListener implements View.OnClickListener {
    final PersonageFragment fragment;

    ModifyNameClickListener(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // handleNameFocus returning true means the click was already handled, and the views stay
        // as they are.
        if (!fragment.handleNameFocus()) {
            ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.mInputName.setVisibility(View.VISIBLE);
            fragment.mInputName.requestFocus();
            fragment.UserName.setVisibility(View.GONE);
            fragment.line.setVisibility(View.VISIBLE);
            fragment.mModifyName.setVisibility(View.GONE);
            fragment.mConfirmModifyName.setVisibility(View.VISIBLE);
            // The field is cleared last, so editing always starts empty instead of from the
            // current name.
            fragment.mInputName.setText("");
        }
    }
}
