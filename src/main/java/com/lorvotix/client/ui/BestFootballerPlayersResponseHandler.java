/*
 * Receives the match data reply for BetFootballerBestActivity and writes the result straight into
 * that activity. A reply with data is stored in betData and drawn by showData. A reply without
 * data, a server error or a network error goes to mLoadingFrameLayout instead. The showLoading
 * flag, fixed at construction, decides whether onStart and onFinish toggle the activity's loading
 * overlay.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.BetFootballerEntity;

/**
 * Handles the match data request. Errors are shown in the loading frame rather than as toasts, and
 * its retry button calls loadData again.
 */
class BestFootballerPlayersResponseHandler extends BtwVolley.ResponseHandler<Object> {
	final BetFootballerBestActivity activity;
	final boolean showLoading;

	/**
	 * A handler built with showLoadingView false runs its whole request without the overlay.
	 */
	BestFootballerPlayersResponseHandler(BetFootballerBestActivity betFootballerBestActivity, boolean showLoadingView) {
		activity = betFootballerBestActivity;
		showLoading = showLoadingView;
	}
	
	/**
	 * entity.data.team is read with no null check, so any non-null data must carry a team.
	 */
	public void handleData(BetFootballerEntity entity) {
		if (entity.data != null) {
			// betData is saved before showData, so the bet checks read the latest balance.
			activity.betData = entity.data;
			activity.showData(entity.data);
			// The empty message appears only when both lists are null. If just one is null,
			// showData keeps the old rows and no message is shown.
			if (entity.data.team.home == null
					&& entity.data.team.visitor == null)
				activity.mLoadingFrameLayout.showMessage(
						activity.getString(R.string.no_data), false);
		} else {
			// Null data goes through showError rather than showMessage, unlike the empty-lists
			// case above.
			activity.mLoadingFrameLayout.showError(activity.getString(R.string.no_data));
		}
	}

	@Override
	public void onResponse(Object response) {
		// The handler is typed on Object, so the reply is cast here, and a reply of any other type
		// throws ClassCastException.
		handleData((BetFootballerEntity) response);
	}

	@Override
	public void onStart() {
		// The same flag gates both start and finish, so every show is paired with a hide.
		if (showLoading)
			activity.getMaterialUIUtils().showLoading();
	}

	@Override
	public void onFinish() {
		if (showLoading)
			activity.getMaterialUIUtils().hideLoading();
	}

	@Override
	public void onBtwError(BtwRespError error) {
		// The server's message is shown as given, with no local text added.
		activity.mLoadingFrameLayout.showError(error.errorMessage);
	}

	@Override
	public void onNetworkError(VolleyUtils.NetworkError error) {
		activity.mLoadingFrameLayout.showError(activity.getString(R.string.network_error));
	}
}
