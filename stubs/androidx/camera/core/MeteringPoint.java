package androidx.camera.core;

/**
 * Stand-in for CameraX's metering point (CameraX is not served by the registry): a point of the
 * sensor area, each side from 0 to 1.
 */
public class MeteringPoint {

    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
