package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's still capture use case (CameraX is not served by the registry). The
 * camera is a device: this stand-in has none, so a capture ends in onError on the given executor.
 */
public final class ImageCapture extends UseCase {

    private ImageCapture() {
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> callback.onError(
                new ImageCaptureException(ImageCaptureException.ERROR_CAMERA_CLOSED, "No camera device", null)));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
