/*
 * Response callbacks for the rules request of BetFootballerBestActivity. The reply is cast to
 * RuleEntity, and its info text goes to the activity's static showRuleDialog. Server and network
 * failures become toasts and leave the screen untouched. The overlay is always shown in onStart
 * and hidden in onFinish, with no flag to turn it off.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.utils.UIUtils;

/**
 * Handles the rules request. It shows the loading overlay while the request runs, opens the rule
 * dialog on success, and reports errors as toasts.
 */
class BestFootballerRuleResponseHandler
	extends BtwVolley.ResponseHandler<Object>
{
	final BetFootballerBestActivity activity;

	BestFootballerRuleResponseHandler(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	public void handleRules(RuleEntity entity)
    {
		// Without data, no dialog and no message appear.
		if(entity.data != null)
            BetFootballerBestActivity.showRuleDialog(activity, entity.data.info);
    }

    @Override
    public void onResponse(Object response)
    {
        // A reply that is not a RuleEntity throws ClassCastException here.
        handleRules((RuleEntity)response);
    }

    @Override
    public void onStart()
    {
        activity.getMaterialUIUtils().showLoading();
    }

    @Override
    public void onFinish()
    {
        activity.getMaterialUIUtils().hideLoading();
    }

    @Override
    public void onBtwError(BtwRespError error)
    {
        // A toast is used here, so a rules failure leaves the match data in the loading frame as
        // it was.
        UIUtils.showToast(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error)
    {
        UIUtils.showToast(activity.getString(R.string.network_error));
    }
}
