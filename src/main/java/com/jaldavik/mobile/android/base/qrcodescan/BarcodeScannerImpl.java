/*
 * Builds a scanner on the Google Play services vision API. start creates a QR and Data Matrix
 * detector, whose multi-processor gives each barcode its own tracker, and a back-facing
 * CameraSource at 10 fps. onResume starts that source in the preview, onPause stops the preview,
 * and onDestroyView hides and releases it. Call init, then the setters, then start, because
 * createCameraSource reads the handlers, colors and size at that moment. Status goes to the error
 * handler as BarcodeScannerError values in Message.what, and mErrorOccured then blocks later
 * camera creation and starts on this instance.
 */
package com.jaldavik.mobile.android.base.qrcodescan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeGraphic;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeScannerException;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeTrackerFactory;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSource;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSourcePreview;
import com.jaldavik.mobile.android.base.qrcodescan.core.GraphicOverlay;

import app.strings.StringTable;

public class BarcodeScannerImpl implements IBarcodeScanner {

    private Activity mActivity;

    private CameraSource mCameraSource;

    private CameraSourcePreview mPreview;

    /**
     * Default requested size, kept unless setCameraPreviewSize gets a non-null point.
     */
    private int mCameraPreviewWidth = 1024;

    private int mCameraPreviewHeight = 786;

    private Handler mOnBarcodeFoundHandler;

    private Handler mOnErrorOccuredHandler;

    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    /**
     * Given to the tracker factory; it stays null unless set before start.
     */
    private int[] mPreviewRectColors = null;

    /**
     * Set by each failure report and cleared only by the GOOGLE_PLAY_INSTALLED report. While it is
     * true, createCameraSource and startCameraSource do nothing.
     */
    private boolean mErrorOccured = false;

    @Override
    public void init(final Activity activity, final CameraSourcePreview cameraPreview) {
        // Passes no overlay, so start creates a detached one.
        init(activity, cameraPreview, null);
    }

    @Override
    public void init(final Activity activity, final CameraSourcePreview cameraPreview,
            GraphicOverlay<BarcodeGraphic> graphicOverlay) {
        mActivity = activity;
        mPreview = cameraPreview;
        // Surface messages go to whatever error handler is set when each message arrives, even one
        // set after init.
        mPreview.setSurfaceHandler(new SurfaceHandler());
        mGraphicOverlay = graphicOverlay;
    }

    @Override
    public void setCameraPreviewSize(final Point size) {
        // A null size keeps the current values.
        if (size != null) {
            mCameraPreviewWidth = size.x;
            mCameraPreviewHeight = size.y;
        }
    }

    @Override
    public void setGraphicOverlayRectColors(final int[] rectColorsArray) {
        mPreviewRectColors = rectColorsArray;
    }

    @Override
    public void setOnBarcodeFoundHandler(final Handler handler) {
        mOnBarcodeFoundHandler = handler;
    }

    @Override
    public void setOnErrorOccuredHandler(final Handler handler) {
        mOnErrorOccuredHandler = handler;
    }

    /*
     * Public methods ---------------------------------------------------------------------------------------------
     */

    @Override
    public void start() {
        if (mGraphicOverlay == null) {
            // Creates a detached overlay so the tracker factory always receives one.
            mGraphicOverlay = new GraphicOverlay<BarcodeGraphic>(mActivity, null);
        }
        // No autofocus and no flash, which means macro focus mode and no torch.
        createCameraSource(false, false);
    }

    @Override
    public void onResume() {
        // Skipped while the activity is finishing, so a late resume does not open the camera.
        if (mActivity != null && !mActivity.isFinishing()) {
            startCameraSource();
        }
    }

    @Override
    public void onPause() {
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPreview != null) {
            mPreview.setVisibility(View.GONE);
            mPreview.release();
        }
    }

    /*
     * Private methods --------------------------------------------------------------------------------------------
     */

    private void createCameraSource(final boolean autoFocus, final boolean useFlash) {

        // With no activity, while finishing or after a failure, nothing is built, and a later
        // onResume finds mCameraSource null.
        if (mActivity != null && !mActivity.isFinishing() && !mErrorOccured) {

            final Context context = mActivity.getApplicationContext();

            // A barcode detector is created to track barcodes. An associated multi-processor instance is set to receive the barcode detection results, track
            // the barcodes, and maintain graphics for each barcode on screen. The factory is used by the multi-processor to create a separate tracker
            // instance for each barcode.
            final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                    .setBarcodeFormats(Barcode.QR_CODE | Barcode.DATA_MATRIX)
                    .build();
            final BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(mGraphicOverlay,
                    mOnBarcodeFoundHandler, mPreviewRectColors);
            barcodeDetector.setProcessor(new MultiProcessor.Builder<Barcode>(barcodeFactory).build());

            // registerReceiver with a null receiver returns the current sticky broadcast for the
            // filter, if any. A result picks LOW_STORAGE; otherwise GOOGLE_PLAY_NOT_INSTALLED is
            // reported. Both set the error flag.
            if (!barcodeDetector.isOperational()) {
                final IntentFilter lowstorageFilter = new IntentFilter(StringTable.getString(14572));
                final Intent intent = mActivity.registerReceiver(null, lowstorageFilter);
                boolean hasLowStorage = intent == null ? false : true;
                if (hasLowStorage) {
                    errorHandling(BarcodeScannerError.LOW_STORAGE);
                } else {
                    errorHandling(BarcodeScannerError.GOOGLE_PLAY_NOT_INSTALLED);
                }
                // mCameraSource stays unset, so only a new scanner instance can try again.
                return;
            }

            // Success report that clears the error flag; the fragment uses it to end a retry
            // cycle.
            errorHandling(BarcodeScannerError.GOOGLE_PLAY_INSTALLED, false);

            final CameraSource.Builder builder = new CameraSource.Builder(mActivity, barcodeDetector)
                    .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(mCameraPreviewWidth, mCameraPreviewHeight)
                    .setRequestedFps(10.0f);

            // continuous focus if requested, macro focus otherwise
            if (autoFocus) {
                builder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                builder.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            }

            builder.setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

            // Built but not started; startCameraSource opens it on resume.
            mCameraSource = builder.build();
        }
    }

    private void startCameraSource() throws SecurityException {
        if (mErrorOccured) {
            return;
        }
        // check that the device has play services available.
        try {
            final int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    mActivity.getApplicationContext());
            // Any result other than SUCCESS is reported as NO_CAMERA_FOUND and sets the error
            // flag.
            if (code != ConnectionResult.SUCCESS) {
                errorHandling(BarcodeScannerError.NO_CAMERA_FOUND);
                return;
            }
        } catch (final Exception e) {
            // the availability check failed, the camera is not started
            return;
        }

        // Null when creation was skipped or an earlier start failed.
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (final BarcodeScannerException bse) {
                // A failed start releases and drops the source, so later resumes do nothing. The
                // exception's own error goes to the error handler.
                mCameraSource.release();
                mCameraSource = null;
                errorHandling(bse.getError());
            }
        }
    }

    private void errorHandling(final BarcodeScannerError error) {
        errorHandling(error, true);
    }

    /**
     * Each report overwrites the flag: true for failures and false for the success signal. No
     * message is sent when the handler or the error is null.
     */
    private void errorHandling(final BarcodeScannerError error, final boolean errorOccured) {
        mErrorOccured = errorOccured;
        if (mOnErrorOccuredHandler != null && error != null) {
            final Message errorHandlerMessage = Message.obtain();
            errorHandlerMessage.what = error.getErrorValue();
            mOnErrorOccuredHandler.sendMessage(errorHandlerMessage);
        }
    }

    /**
     * Proxy handler with access to barcode scanner internals *
     */
    private class SurfaceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // propagate all messages to OnErrorOccuredHandler
            if (mOnErrorOccuredHandler != null) {
                // Sends a copy because the looper recycles the original once this handler returns;
                // the copy keeps what, so errorOfValue can map it.
                Message newMsg = Message.obtain(msg);
                mOnErrorOccuredHandler.sendMessage(newMsg);
            }
        }
    }
}
