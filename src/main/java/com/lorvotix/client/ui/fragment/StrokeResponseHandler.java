/*
 * Receives the callbacks of the stats request for DetailResultFragment. On success the reply is
 * cast to StokeEntity, kept on the fragment's strokeEntity field, and then handed to showStroke
 * for rendering. Both failure paths only toast. The cast is checked only at runtime, so the
 * request must be parsed as StokeEntity. Otherwise onResponse throws and nothing is stored.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.Toast;

import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.StokeEntity;

/**
 * Handles the stats response for DetailResultFragment. The loading dialog is shown in onStart and
 * hidden in onFinish.
 */
class StrokeResponseHandler extends BtwVolley.ResponseHandler<Object> {
    final DetailResultFragment fragment;

    StrokeResponseHandler(DetailResultFragment fragment) {
        super();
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
    public void onResponse(Object response) {
        handleStroke((StokeEntity) response);
    }

    public void handleStroke(StokeEntity json) {
        // Store the response before showing it.
        fragment.strokeEntity = json;
        // Because of that order, anything that reads fragment.strokeEntity while showStroke runs
        // sees this reply, not the previous one.
        fragment.showStroke(json);
    }

    @Override
    public void onBtwError(BtwRespError error) {
        // Errors only show a toast; views and strokeEntity keep whatever the last good response
        // set.
        Toast.makeText(fragment.getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        // Network failures toast the NetworkError's own message rather than a fixed string
        // resource.
        Toast.makeText(fragment.getActivity(), error.message, Toast.LENGTH_SHORT).show();
    }
}
