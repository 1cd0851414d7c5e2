/*
 * Receives the callbacks of the odds request for DetailOddsFragment and writes the outcome
 * straight into that fragment's list view, adapter and message container. It reaches these through
 * package-visible fields. The reply arrives as Object and is cast to OddsEntity, so the request
 * must be parsed into that type or onResponse throws ClassCastException. Errors never touch the
 * adapter, so rows from an earlier success stay in the list under the error view.
 */
package com.lorvotix.client.ui.fragment;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.OddsEntity;

/**
 * Handles the odds response for DetailOddsFragment. The loading dialog is shown in onStart and
 * hidden in onFinish.
 */
class OddsResponseHandler extends BtwVolley.ResponseHandler<Object> {
    /**
     * The owning fragment. Its mListview, oddsAdapter and mVContainer are read on every callback,
     * so they must be set before the request starts.
     */
    final DetailOddsFragment fragment;

    OddsResponseHandler(DetailOddsFragment fragment) {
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
        // Unchecked until runtime, because the handler is typed Object rather than OddsEntity.
        showOdds((OddsEntity) response);
    }

    public void showOdds(OddsEntity json) {
        // Stop the refresh indicator first, so it ends whether or not there is data.
        fragment.mListview.loadMoreComplete();
        // With an empty list the adapter keeps its previous rows and the container shows the
        // no-data message.
        if (!json.data.isEmpty()) {
            // Replaces the adapter's rows with this reply's list.
            fragment.oddsAdapter.setOddsList(json.data);
        } else {
            fragment.mVContainer.showMessage(fragment.getString(R.string.no_data), false);
        }
    }

    @Override
    public void onBtwError(BtwRespError error) {
        // Server errors show the message from the response; network errors show a fixed string.
        fragment.mVContainer.showError(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        // The NetworkError's own details are not shown; every network failure gets the same string
        // resource.
        fragment.mVContainer.showError(fragment.getString(R.string.network_error));
    }
}
