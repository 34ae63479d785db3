package app.camera;

/**
 * Hands an image to the caller.
 */
public interface BitmapCallback {
    /**
     * Receives the image as a byte array.
     *
     * @param image the image
     */
    void onImage(final byte[] image);
}
