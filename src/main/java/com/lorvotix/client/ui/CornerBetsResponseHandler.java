/*
 * Handles one page of the corner bets list for FootballCornerActivity. The refresh flag decides
 * whether the loading overlay wraps the request. page is the page this request asked for and only
 * decides how an empty reply looks. Every reply first stops the swipe and load-more indicators.
 * The handler then either shows the no-data state or fills the list, stores points, hands points
 * and info to the adapter and advances the activity's page counter.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballCornerEntity;

class CornerBetsResponseHandler extends BtwVolley.ResponseHandler<FootballCornerEntity> {
    final FootballCornerActivity activity;
    final boolean refresh;
    final int page;

    CornerBetsResponseHandler(FootballCornerActivity activity,boolean refresh,int page){
        this.activity=activity;
        this.refresh=refresh;
        this.page=page;
    }

    @Override
    public void onStart() {
        if (refresh) {
            activity.getMaterialUIUtils().showLoading();
        }
    }

    @Override
    public void onFinish() {
        if (refresh) {
            activity.getMaterialUIUtils().hideLoading();
        }
    }

    @Override
    public void onResponse(FootballCornerEntity response) {
        // Both indicators are stopped before data is checked, so neither spinner is left running,
        // whichever branch follows.
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.mLvFootballspf.loadMoreComplete();
        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (response.data == null) {
            if (page == 1) {
                activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                activity.mLoadingFrameLayout.showMessage(activity.getString(R.string.no_data), false);
            } else {
                activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            activity.setLoadMoreListener(false);
        } else {
            activity.points = response.data.points;
            activity.fillData(response.data);
            activity.adapter.setBetInfo(response.data.points, response.data.info);
            activity.setLoadMoreListener(false);
            // activity.page is advanced here, not this handler's page; for example, 2 becomes 3,
            // the value CornerLoadMoreListener passes to loadData next.
            activity.page++;

            // Data can be present yet hold neither an enable nor a disable list; that still shows
            // the no-data message and skips the award check.
            if ((response.data.disable == null) && (response.data.enable == null)) {
                activity.mLoadingFrameLayout.showMessage(activity.getString(R.string.no_data), false);
            } else {
                // Only a showAward of exactly 1 opens the award dialog.
                if (response.data.showAward == 1) {
                    activity.showAwardDialog();
                }
            }
        }
    }

    @Override
    public void onBtwError(BtwRespError<FootballCornerEntity> error) {
        // Server errors go to the loading frame, not to a toast.
        activity.mLoadingFrameLayout.showError(error.errorMessage);
    }

    @Override
    public void onNetworkError(VolleyUtils.NetworkError error) {
        activity.mLoadingFrameLayout.showError(activity.getString(R.string.network_error));
    }

}
