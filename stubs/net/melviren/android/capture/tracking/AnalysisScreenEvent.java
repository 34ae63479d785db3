package net.melviren.android.capture.tracking;

/** Stand-in for the capture SDK's events of the analysis screen (not in the tree). */
public enum AnalysisScreenEvent {
    CANCEL, RETRY, ERROR
}
