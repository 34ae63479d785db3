/*
 * Translates screen events raised by the capture library into the app's own TrackingEvent values
 * and forwards them to the ITracker given to the constructor. A fixed enum-to-enum table is filled
 * once in the constructor. Each of the four screen callbacks hands its event to one shared
 * lookup-and-send step, so reporting another event means adding one table entry.
 */
package com.jaldavik.smob.android.phototransfer;

import com.jaldavik.mobile.android.base.tracking.ITracker;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;

import java.util.HashMap;
import java.util.Map;

import net.melviren.android.capture.tracking.AnalysisScreenEvent;
import net.melviren.android.capture.tracking.CameraScreenEvent;
import net.melviren.android.capture.tracking.Event;
import net.melviren.android.capture.tracking.EventTracker;
import net.melviren.android.capture.tracking.OnboardingScreenEvent;
import net.melviren.android.capture.tracking.ReviewScreenEvent;

/**
 * EventTracker for the GiniCapture SDK that forwards its events to an ITracker
 *
 */

public class GiniEventTracker implements EventTracker {

    /**
     * Keyed by Enum<?> so that constants from the four different screen event enums can share one
     * map; enum equality is identity, so equally named constants of different enums stay distinct
     * keys.
     */
    private final Map<Enum<?>, TrackingEvent> trackingEventByGiniEvent = new HashMap<>();
    private final ITracker tracker;

    public GiniEventTracker(ITracker tracker) {
        this.tracker = tracker;
        // The table is filled here, before any callback can run, because sendEvent only reads it.
        initializeEventMapping();
    }

    /**
     * Ten fixed pairs grouped by screen: onboarding, camera, review and analysis.
     */
    private void initializeEventMapping() {
        trackingEventByGiniEvent.put(OnboardingScreenEvent.START, TrackingEvent.GN_OB_START);
        trackingEventByGiniEvent.put(OnboardingScreenEvent.FINISH, TrackingEvent.GN_OB_FINISH);

        trackingEventByGiniEvent.put(CameraScreenEvent.TAKE_PICTURE, TrackingEvent.GN_CS_TAKE_PICTURE);
        trackingEventByGiniEvent.put(CameraScreenEvent.HELP, TrackingEvent.GN_CS_HELP);
        trackingEventByGiniEvent.put(CameraScreenEvent.EXIT, TrackingEvent.GN_CS_EXIT);

        trackingEventByGiniEvent.put(ReviewScreenEvent.BACK, TrackingEvent.GN_RS_BACK);
        trackingEventByGiniEvent.put(ReviewScreenEvent.NEXT, TrackingEvent.GN_RS_NEXT);

        trackingEventByGiniEvent.put(AnalysisScreenEvent.CANCEL, TrackingEvent.GN_AS_CANCEL);
        trackingEventByGiniEvent.put(AnalysisScreenEvent.RETRY, TrackingEvent.GN_AS_RETRY);
        trackingEventByGiniEvent.put(AnalysisScreenEvent.ERROR, TrackingEvent.GN_AS_ERROR);
    }

    private void sendEvent(Event<?> event) {
        // Looks up by the event's type constant; for example, a camera event of type HELP yields
        // GN_CS_HELP.
        final TrackingEvent trackingEvent = trackingEventByGiniEvent.get(event.getType());
        tracker.send(trackingEvent);
    }

    /**
     * All four screen callbacks delegate the same way; the generic type only says which screen the
     * event came from and does not change how it is handled.
     */
    @Override
    public void onOnboardingScreenEvent(Event<OnboardingScreenEvent> event) {
        sendEvent(event);
    }

    @Override
    public void onCameraScreenEvent(Event<CameraScreenEvent> event) {
        sendEvent(event);
    }

    @Override
    public void onReviewScreenEvent(Event<ReviewScreenEvent> event) {
        sendEvent(event);
    }

    @Override
    public void onAnalysisScreenEvent(Event<AnalysisScreenEvent> event) {
        sendEvent(event);
    }

}
