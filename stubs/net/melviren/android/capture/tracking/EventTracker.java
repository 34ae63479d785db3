package net.melviren.android.capture.tracking;

/** Stand-in for the capture SDK's tracker interface (not in the tree): one callback per screen. */
public interface EventTracker {

    void onOnboardingScreenEvent(Event<OnboardingScreenEvent> event);

    void onCameraScreenEvent(Event<CameraScreenEvent> event);

    void onReviewScreenEvent(Event<ReviewScreenEvent> event);

    void onAnalysisScreenEvent(Event<AnalysisScreenEvent> event);
}
