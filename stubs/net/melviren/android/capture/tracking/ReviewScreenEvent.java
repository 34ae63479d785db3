package net.melviren.android.capture.tracking;

/** Stand-in for the capture SDK's events of the review screen (not in the tree). */
public enum ReviewScreenEvent {
    BACK, NEXT
}
