/*
 * Handles the place-bet request for FootballCornerActivity. The overlay runs for the whole
 * request. A successful reply stores its bet id in activity.betId and then opens the success
 * dialog. Failures become toasts.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CornerPlaceBetResponseHandler extends BtwVolley.ResponseHandler<String> {
    final FootballCornerActivity activity;

    CornerPlaceBetResponseHandler(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart() {
        activity.getMaterialUIUtils().showLoading();
    }

    @Override
    public void onFinish() {
        activity.getMaterialUIUtils().hideLoading();
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // optJSONObject returns null when data is missing or not an object, which sets betId
            // to 0.
            JSONObject jsonObject = responseObject.optJSONObject("data");
            activity.betId = jsonObject == null ? 0 : jsonObject.optInt("bet_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.showBetSuccessDialog();
    }

    @Override
    public void onBtwError(BtwRespError<String> error) {
        UIUtils.showToast(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        UIUtils.showToast(activity.getString(R.string.network_error));
    }

}
