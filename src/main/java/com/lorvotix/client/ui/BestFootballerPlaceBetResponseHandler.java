/*
 * Handles the lifecycle of the bet request. A loading overlay shows from start to finish, and
 * server or network errors show a toast. On success the bet id is saved on the activity and the
 * success dialog opens.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the bet POST. The response arrives as a raw string, not a parsed entity.
 */
class BestFootballerPlaceBetResponseHandler
	extends BtwVolley.ResponseHandler<Object>
{
	final BetFootballerBestActivity activity;

	BestFootballerPlaceBetResponseHandler(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	/**
	 * Stores the new bet id for the order details link; it is 0 when data or bet_id is missing. The
	 * success dialog is shown even if the body fails to parse, because the request itself
	 * succeeded.
	 */
	public void handleBetResult(String response)
    {
        try
        {
            // optJSONObject returns null for a missing or non-object "data" field, which the next
            // line turns into id 0.
            JSONObject data = (new JSONObject(response)).optJSONObject("data");
            activity.betId = data == null ? 0 : data.optInt("bet_id");
        }   
        catch(JSONException e)
        {
        	// If the reply is not JSON, betId keeps the value it already held.
        	e.printStackTrace();
        }
        activity.showBetSuccessDialog();
    }

    @Override
    public void onResponse(Object response)
    {
        handleBetResult((String)response);
    }

    @Override
    public void onStart()
    {
        // The overlay covers the screen while the bet request runs.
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
        // The server's own error text is shown as it was sent.
        UIUtils.showToast(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error)
    {
        // Every network failure shows the same generic message rather than VolleyUtils' specific
        // text.
        UIUtils.showToast(activity.getString(R.string.network_error));
    }
}
