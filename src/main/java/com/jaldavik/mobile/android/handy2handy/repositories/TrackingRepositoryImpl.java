/*
 * Passes each tracking call unchanged to the matching static TrackingUtils overload; it holds no
 * state, so one instance can serve every caller.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

public class TrackingRepositoryImpl implements TrackingRepository {
    @Override
    public void track(TrackingEvent event) {
        TrackingUtils.track(event);
    }

    @Override
    public void track(TrackingScreen screen) {
        TrackingUtils.track(screen);
    }

    @Override
    public void track(TrackingScreen screen, String subScreen) {
        TrackingUtils.track(screen, subScreen);
    }
}
