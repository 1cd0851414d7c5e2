/*
 * Handles the reply to a placed bet: a loading overlay spans the request, and the reply string is
 * parsed for data.bet_id, which is stored on the activity for the order-detail link. The success
 * dialog follows. Server and network errors only show a toast, so no dialog opens.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceBetResponseHandler extends BtwVolley.ResponseHandler<String> {

    final FootballBSActivity activity;

    PlaceBetResponseHandler(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onStart() {
        activity.getMaterialUIUtils().showLoading();
    }

    @Override
    public void onFinish() {
        activity.getMaterialUIUtils().hideLoading();
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject data = object.optJSONObject("data");
            activity.betId = data.optInt("bet_id");
        } catch (JSONException e) {
            // A reply that fails to parse is only logged; betId keeps its previous value and the
            // success dialog still opens.
            e.printStackTrace();
        }
        activity.showBetSuccessDialog();
    }

    @Override
    public void onBtwError(BtwRespError error) {
        UIUtils.showToast(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        UIUtils.showToast(activity.getString(R.string.network_error));
    }
}
