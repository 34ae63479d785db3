/*
 * Opens a camera chosen by facing and sets its preview size, the NV21 format and any focus and
 * flash mode the camera supports. It then shows the preview on a given surface and wraps every
 * preview buffer in a Frame for the detector. The Builder fills the settings before start reads
 * them. start and stop are synchronized and share the camera field, which is null whenever no
 * camera is held. A failure after the camera opened releases it before the error leaves start, and
 * release also releases the detector.
 */
package com.jaldavik.mobile.android.base.qrcodescan.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the camera's preview into a surface and hands each preview frame (NV21) to a detector.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Context context;
    private final Detector<?> detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    private Camera.Size previewSize;
    private int frameId;

    /** Builds a camera source for a detector. */
    public static class Builder {
        /**
         * build returns this same instance, so setters called on the builder after build still
         * change the built source.
         */
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("No context or detector supplied.");
            }
            source = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.requestedWidth = width;
            source.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** The preview's size once started, else null. */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** Opens the camera facing the asked way and starts its preview; fails without such a camera. */
    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // A second start while a camera is held does nothing, so settings changed in the meantime
        // apply only after stop and start.
        if (camera != null) {
            return this;
        }
        int cameraId = cameraIdFor(facing);
        if (cameraId < 0) {
            throw new IOException("Could not find requested camera.");
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IOException("Could not open camera.");
        }
        try {
        Camera.Parameters parameters = camera.getParameters();
        // Null when the camera lists no sizes; the camera then keeps its own preview size, which
        // onPreviewFrame reads instead.
        previewSize = closestSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // A null mode, or one the camera does not list, is skipped without error, so the camera
        // keeps its default.
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashMode != null && flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
        camera.setPreviewCallback(this::onPreviewFrame);
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // The camera is already open here, so stop releases it and nulls the field; without
            // this a later start would return early with a half-set camera.
            stop();
            throw e;
        }
        return this;
    }

    private void onPreviewFrame(byte[] data, Camera previewCamera) {
        Camera.Size size = previewSize != null ? previewSize : previewCamera.getParameters().getPreviewSize();
        if (data == null || size == null) {
            return;
        }
        // Each frame wraps the camera's buffer without copying it and takes the next id, counting
        // from zero over the source's life, since stop does not reset the count.
        Frame frame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                .setId(frameId++)
                .setTimestampMillis(System.currentTimeMillis())
                .build();
        detector.receiveFrame(frame);
    }

    public synchronized void stop() {
        if (camera != null) {
            // The preview stops and the callback is cleared before release, so no frame reaches
            // the detector from a released camera; nulling the field lets start open a camera
            // again.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Distance is the sum of the width and height gaps: with 1024x768 asked, 1280x720
            // scores 256+48=304 and beats 800x600 at 224+168=392. The strict less-than keeps the
            // first of equal sizes, and an empty list gives null.
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private static int cameraIdFor(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera whose facing matches wins; -1 when none does, which start turns into an
        // IOException.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
