package net.melviren.android.capture.tracking;

/** Stand-in for the capture SDK's events of the camera screen (not in the tree). */
public enum CameraScreenEvent {
    TAKE_PICTURE, HELP, EXIT
}
