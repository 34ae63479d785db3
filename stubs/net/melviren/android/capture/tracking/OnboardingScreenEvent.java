package net.melviren.android.capture.tracking;

/** Stand-in for the capture SDK's events of the onboarding screen (not in the tree). */
public enum OnboardingScreenEvent {
    START, FINISH
}
