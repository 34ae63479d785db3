/*
 * Declares tracking of events and of screens, the latter optionally with a sub-screen name.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;

public interface TrackingRepository {
    void track(TrackingEvent event);

    void track(TrackingScreen screen);

    void track(TrackingScreen screen, String subScreen);
}
