package androidx.camera.core;

import android.media.Image;

/**
 * Stand-in for CameraX's camera frame (CameraX is not served by the registry).
 */
public interface ImageProxy extends AutoCloseable {

    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
