package androidx.camera.core;

/**
 * Stand-in for CameraX's frame metadata (CameraX is not served by the registry).
 */
public interface ImageInfo {

    int getRotationDegrees();
}
