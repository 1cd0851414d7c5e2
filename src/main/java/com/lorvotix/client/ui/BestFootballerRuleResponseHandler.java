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
	
	public void handleRules(RuleEntity ruleentity)
    {
		// Without data, no dialog and no message appear.
		if(ruleentity.data != null)
            BetFootballerBestActivity.showRuleDialog(activity, ruleentity.data.info);
    }

    @Override
    public void onResponse(Object obj)
    {
        handleRules((RuleEntity)obj);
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
    public void onBtwError(BtwRespError btwresperror)
    {
        UIUtils.showToast(btwresperror.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError networkerror)
    {
        UIUtils.showToast(activity.getString(R.string.network_error));
    }
}
