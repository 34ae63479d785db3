/*
 * Hosts a SurfaceView and starts the camera source only when a start was asked and the surface
 * exists, in whichever order these happen. A start while the surface already exists fails straight
 * to the caller as a BarcodeScannerException. A start that waits for surfaceCreated reports its
 * failure as a message to the surface handler instead. After a start the overlay learns the
 * preview's size, with the shorter side as width, and is cleared.
 */
package com.jaldavik.mobile.android.base.qrcodescan.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.qrcodescan.BarcodeScannerError;

import java.io.IOException;

/**
 * The camera's preview surface: starts the camera source once the surface exists, tells the
 * overlay the preview's size, and reports a camera that can't start to its surface handler.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;
    private Handler surfaceHandler;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void setSurfaceHandler(Handler handler) {
        surfaceHandler = handler;
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws BarcodeScannerException {
        this.overlay = overlay;
        // Passing null stops the current source before it is dropped, so its camera is not left
        // open.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws BarcodeScannerException {
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (SecurityException e) {
            throw new BarcodeScannerException(BarcodeScannerError.NO_CAMERA_PERMISSION, e);
        } catch (IOException | RuntimeException e) {
            throw new BarcodeScannerException(BarcodeScannerError.CREATE_CAMERAPREVIEW_ERROR, e);
        }
        if (overlay != null) {
            Camera.Size size = cameraSource.getPreviewSize();
            if (size != null) {
                // A 1024x768 preview reaches the overlay as 768 wide and 1024 high.
                overlay.setCameraInfo(Math.min(size.width, size.height), Math.max(size.width, size.height),
                        cameraSource.getCameraFacing());
            }
            overlay.clear();
        }
        // Cleared only after a successful start, so after a failure the request stays and the next
        // surfaceCreated tries again.
        startRequested = false;
    }

    private void report(BarcodeScannerError error) {
        if (surfaceHandler != null) {
            Message message = Message.obtain();
            // The handler gets only the error's value in what, without the exception; nothing is
            // sent when no handler was set.
            message.what = error.getErrorValue();
            surfaceHandler.sendMessage(message);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (BarcodeScannerException e) {
                report(e.getError());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag changes; the camera is not stopped here.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, here the one surface view, fills the whole view.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
