package androidx.camera.core;

/**
 * Stand-in for CameraX's bound camera (CameraX is not served by the registry).
 */
public interface Camera {

    CameraControl getCameraControl();
}
