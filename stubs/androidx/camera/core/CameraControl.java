package androidx.camera.core;

/**
 * Stand-in for CameraX's camera control (CameraX is not served by the registry).
 */
public interface CameraControl {

    void startFocusAndMetering(FocusMeteringAction action);
}
