/*
 * Response handler for one nickname update request of PersonageFragment, with the fragment's
 * loading overlay shown around it.
 */
package com.lorvotix.client.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.utils.UIUtils;

/**
 * Handles the nickname update reply. On success it leaves edit mode, showing the name and edit
 * icon and hiding the input, divider and confirm button. It then refetches user info so the new
 * nickname appears. On either error the editor stays open for another attempt.
 */
class NicknameResponseHandler extends BtwVolley.ResponseHandler<String> {
    final PersonageFragment fragment;

    NicknameResponseHandler(PersonageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // onStart shows and onFinish hides the fragment's overlay, so each request pairs one show
        // with one hide.
        fragment.getMaterialUIUtils().showLoading();
    }

    @Override
    public void onFinish() {
        fragment.getMaterialUIUtils().hideLoading();
    }

    @Override
    public void onResponse(String s) {
        // The raw reply is only logged; nothing in it is read, and reaching onResponse counts as
        // success.
        Log.d("GCCCCCCC", "person" + s);
        UIUtils.showToast("用户信息更新成功");
        fragment.mConfirmModifyName.setVisibility(View.GONE);
        fragment.line.setVisibility(View.GONE);
        fragment.mInputName.setVisibility(View.GONE);
        fragment.UserName.setVisibility(View.VISIBLE);
        fragment.mModifyName.setVisibility(View.VISIBLE);
        // The nickname label is refreshed from the server instead of the typed text, so the shown
        // name is the one the server returns.
        fragment.fetchUserInfo();
    }

    @Override
    public void onBtwError(BtwRespError<String> vError) {
        // A server rejection shows the server's own message.
        Toast.makeText(fragment.getActivity(), vError.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        // Network failures get the generic network_error message because there is no server
        // message.
        Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
