/*
 * Applies the match-list response to the activity's list, refresh spinner and loading frame.
 * loadBets creates one per request, passing the page number and whether a blocking loading overlay
 * is wanted. onStart and onFinish show and hide that overlay, onResponse hands the parsed entity
 * to handleEntity, and both error callbacks put an error into the loading frame, whose retry
 * button reloads page one.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballbsEntity;

class BetsResponseHandler extends BtwVolley.ResponseHandler<FootballbsEntity> {

    final FootballBSActivity activity;
    final boolean showLoading;
    final int pageNumber;

    BetsResponseHandler(FootballBSActivity activity, boolean showLoading, int pageNumber) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onResponse(FootballbsEntity response) {
        handleEntity(response);
    }

    @Override
    public void onStart() {
        if (showLoading) {
            activity.getMaterialUIUtils().showLoading();
        }
    }

    @Override
    public void onFinish() {
        if (showLoading) {
            activity.getMaterialUIUtils().hideLoading();
        }
    }

    public void handleEntity(FootballbsEntity response) {
        // Both the pull-to-refresh spinner and the load-more footer are stopped first, whatever
        // the response holds.
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.mLvFootballspf.loadMoreComplete();
        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (response.data == null) {
            // An empty first page hides the list and shows the no-data message; an empty later
            // page keeps what is already shown.
            if (pageNumber == 1) {
                activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                activity.mLoadingFrameLayout.showMessage(activity.getString(R.string.no_data), false);
            } else {
                activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            activity.setLoadMoreListener(false);
        } else {
            activity.balancePoints = response.data.points;
            // showBets clears and rebuilds the whole list, so each successful response replaces
            // the rows rather than appending to them.
            activity.showBets(response.data);
            activity.adapter.setInfo(response.data.points, response.data.info);
            // Load-more is switched to StopLoadListener after every response, in both branches, so
            // later scrolls to the bottom only close the footer.
            activity.setLoadMoreListener(false);
            // page counts successful responses; a refresh loads page 1 but still increments it.
            activity.page++;
            // No open and no closed group means there are no matches; otherwise a showAward value
            // of 1 opens the award dialog.
            if (response.data.disable == null && response.data.enable == null) {
                activity.mLoadingFrameLayout.showMessage(activity.getString(R.string.no_data), false);
            } else if (response.data.showAward == 1) {
                activity.showAwardDialog();
            }
        }


    }

    @Override
    public void onBtwError(BtwRespError error) {
        activity.mLoadingFrameLayout.showError(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        activity.mLoadingFrameLayout.showError(activity.getString(R.string.network_error));
    }
}
