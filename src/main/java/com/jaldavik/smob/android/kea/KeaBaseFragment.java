/*
 * Base for the flow's step fragments. On attach it takes the hosting activity as its callback, and
 * finishes the activity if it does not implement the callback interface. Each created view is
 * reported to that callback, which the activity passes on to the presenter's onStepShown. A
 * tracking event for the subclass's screen is sent when the fragment becomes visible while
 * resumed.
 */
package com.jaldavik.smob.android.kea;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

/**
 * <p>
 * Base fragment class for the Kundenbindungsanlage
 * <p>
 */
public abstract class KeaBaseFragment extends BaseFragment {

    /** an instance of {@link Contract.KEAActiviyCallback} */
    protected Contract.KEAActiviyCallback callback;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, including after recreation, so the presenter sees each
        // step as it appears.
        callback.onViewCreated();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity instanceof Contract.KEAActiviyCallback) {
                callback = (Contract.KEAActiviyCallback) activity;
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event is sent only while resumed, so a visibility hint set before the fragment is on
        // screen is not tracked.
        if (getUserVisibleHint() && isResumed()) {
            TrackingUtils.track(getTrackingScreen());
        }
    }

    /** gives the specific {@link TrackingScreen} for the different kea-frames */
    protected abstract TrackingScreen getTrackingScreen();
}
