package androidx.camera.core;

/**
 * Stand-in for CameraX's metering point factory (CameraX is not served by the registry): scales a
 * point of a surface of the given size to the 0..1 sensor area.
 */
public class SurfaceOrientedMeteringPointFactory {

    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
