/*
 * Handles the rules request for FootballCornerActivity. The overlay is shown for the whole
 * request, and a reply with data opens the rule dialog with its info text. Server and network
 * failures are reported as toasts.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.utils.UIUtils;

class CornerRuleResponseHandler extends BtwVolley.ResponseHandler<RuleEntity> {
    final FootballCornerActivity activity;

    CornerRuleResponseHandler(FootballCornerActivity activity){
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
    public void onResponse(RuleEntity response) {
        // A reply with null data shows nothing, neither a dialog nor a toast.
        if (response.data != null) {
            activity.showRuleDialog(response.data.info);
        }
    }

    @Override
    public void onBtwError(BtwRespError<RuleEntity> error) {
        // A toast leaves the bets list and the loading frame as they were.
        UIUtils.showToast(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        UIUtils.showToast(activity.getString(R.string.network_error));
    }

}
