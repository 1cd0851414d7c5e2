/*
 * Receives the callbacks of the user-info request for PersonageFragment. The handler is typed to
 * PersonalInfoEntity, so no cast is needed. Every outcome ends in PersonageFragment.showUserInfo,
 * which makes it the single place the header is built. That method must therefore accept null as
 * well as a data object. The loading dialog is shown in onStart and hidden in onFinish.
 */
package com.lorvotix.client.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.PersonalInfoEntity;

/**
 * Handles the user-info reply. Both error paths call showUserInfo(null): the logged-out layout
 * appears only if not logged in, otherwise the header is kept. Only server errors show a toast.
 */
class UserInfoResponseHandler extends BtwVolley.ResponseHandler<PersonalInfoEntity> {
    final PersonageFragment fragment;

    UserInfoResponseHandler(PersonageFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onStart() {
        fragment.getMaterialUIUtils().showLoading();
    }

    @Override
    public void onFinish() {
        fragment.getMaterialUIUtils().hideLoading();
    }

    @Override
    public void onResponse(PersonalInfoEntity personalInfoEntity) {
        // Debug log of the whole entity through its toString.
        Log.d("GCCCCCCC", "person" + personalInfoEntity);
        // Only the data member is passed on; the envelope around it is dropped.
        fragment.showUserInfo(personalInfoEntity.data);
    }

    @Override
    public void onBtwError(BtwRespError<PersonalInfoEntity> vError) {
        fragment.showUserInfo(null);
        Toast.makeText(fragment.getActivity(), vError.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        // The NetworkError itself is neither logged nor shown.
        fragment.showUserInfo(null);
    }
}
