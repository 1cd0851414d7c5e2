/*
 * Gives fragments request builders and a loading-dialog helper tied to the activity they are
 * attached to. The helper is made on first use and dropped on detach, so after a reattach it is
 * rebuilt for the new activity.
 */
package com.lorvotix.client.base;

import android.app.Fragment;
import android.os.AsyncTask;

import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.utils.MaterialUIUtils;

/**
 * Base of the fragments: a request builder per request and one loading dialog on the activity.
 */
public class MyBaseFragment extends Fragment {

    private MaterialUIUtils materialUIUtils;

    public BtwVolley createBtwVolley() {
        // Uses the activity the fragment is attached to at the time of the call.
        return BtwVolley.with(getActivity());
    }

    public MaterialUIUtils getMaterialUIUtils() {
        // Made on the first call after each attach.
        if (materialUIUtils == null) {
            materialUIUtils = new MaterialUIUtils(getActivity());
        }
        return materialUIUtils;
    }

    @Override
    public void onDetach() {
        // the dialog belongs to the activity the fragment leaves
        materialUIUtils = null;
        super.onDetach();
    }

    /** Background work of a fragment. */
    public static abstract class SmartAsyncTask extends AsyncTask<Object, Object, Object> {
    }
}
