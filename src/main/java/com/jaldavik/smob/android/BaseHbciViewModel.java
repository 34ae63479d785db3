/*
 * Keeps an HBCI transaction UI helper and the current activity in a ViewModel so both outlive
 * activity recreation. An activity registers through setCurrentActivity, which points the helper's
 * callback back at this model. The helper is dropped once a transaction reports completion, and a
 * helper still held when the model is cleared has its callback reset.
 */
package com.jaldavik.smob.android;

import android.os.Message;

import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

public abstract class BaseHbciViewModel extends ViewModel implements HbciCallback {

    private BaseFragmentActivity currentActivity;
    private HbciTransactionTaskUiHelper hbciUiHelper;

    @Override
    public void onHbciPostExecute(int outExitCode, final Message bankData) {
        hbciUiHelper = null;
    }

    /**
     * returns an Activity only if it's not yet destroyed
     *
     * @return Activity if it's has not yet been destroyed or null
     */
    @Override
    public BaseFragmentActivity getActivity() {
        // Returns null for a destroyed activity so callers never work with a dead UI.
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            return currentActivity;
        } else {
            return null;
        }
    }

    public void setCurrentActivity(BaseFragmentActivity activity) {
        currentActivity = activity;
        // Relinks only when a helper exists; passing a null activity leaves the helper's callback
        // as it is.
        if (hbciUiHelper != null && activity != null) {
            hbciUiHelper.setHbciCallback(this);
        }
    }

    public HbciTransactionTaskUiHelper getHbciUiHelper() {
        return hbciUiHelper;
    }

    public void setHbciUiHelper(HbciTransactionTaskUiHelper hbciUiHelper) {
        this.hbciUiHelper = hbciUiHelper;
    }

    @Override
    protected void onCleared() {
        // Detaches this model from a helper that is still pending when the model is cleared.
        if (hbciUiHelper != null) {
            hbciUiHelper.resetHbciCallback();
        }
    }
}
