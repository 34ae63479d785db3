package androidx.camera.core;

/**
 * Stand-in for CameraX's use case, the base of what a camera is bound to (CameraX is not served by
 * the registry).
 */
public abstract class UseCase {
}
