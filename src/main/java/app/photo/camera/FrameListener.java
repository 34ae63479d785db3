package app.photo.camera;

import app.detection.ObjectCropProcessor;

/**
 * A listener that receives frames as byte arrays.
 */
public interface FrameListener extends ObjectCropProcessor.CropCallback {
    /**
     * Called with a frame and a ratio.
     *
     * @param bitmap the frame data.
     */
    void onFrame(final byte[] bitmap, final float ratio);
}
