package net.melviren.android.capture.network;

/** Stand-in for the capture SDK's network callback (not in the tree). */
public interface GiniCaptureNetworkCallback<R, E> {

    void failure(E error);

    void success(R result);

    void cancelled();
}
