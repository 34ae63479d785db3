/*
 * Runs the camera scanner inside the view. onCreateView builds a BarcodeScannerImpl tied to the
 * preview and the overlay, and two inner Handlers turn its messages into outcomes. A found barcode
 * goes back to the host activity as a RESULT_OK intent extra, and the activity finishes. While the
 * detector reports Google Play services as missing, a progress dialog shows and the whole scanner
 * is rebuilt once a second, at most 30 times. A later success message ends that cycle and starts
 * the preview.
 */
package com.jaldavik.mobile.android.base.qrcodescan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeGraphic;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSourcePreview;
import com.jaldavik.mobile.android.base.qrcodescan.core.GraphicOverlay;

public class BarcodeScannerFragment extends Fragment {

    /**
     * The host activity checks this id in its button callback to finish with RESULT_CANCELED.
     */
    public static final int DIALOG_ID_PLAY_SERVICES_FAILURE = 2;

    /**
     * Extra key under which the scanned text goes back to the caller.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /**
     * Limit on rebuilds while services are missing; at one a second this gives about 30 seconds.
     */
    private static final int MAX_BARCODE_DOWNLOAD_RETRYS = 30;

    protected IBarcodeScanner barcodeScanner;

    private CameraSourcePreview preview;

    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    /**
     * Counts scheduled rebuilds. A value above zero marks a success message as a recovery rather
     * than a first start.
     */
    private int retryBarcodeDownloadCounter;

    private Handler retryBarcodeDownloadHandler;

    /**
     * Posted with a delay to rebuild the scanner. It is removed on cancel, on a finishing pause
     * and on destroy, so it cannot run for a dead fragment.
     */
    private Runnable retryBarcodeDownloadRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.barcode_scanner_fragment, container, false);

        preview = (CameraSourcePreview) view.findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay<BarcodeGraphic>) view.findViewById(R.id.graphicOverlay);

        // Reset for each new view so it starts with the full retry budget.
        retryBarcodeDownloadCounter = 0;
        retryBarcodeDownloadHandler = new Handler();
        retryBarcodeDownloadRunnable = new Runnable() {
            @Override
            public void run() {
                initBarcodeScanner();
            }
        };

        initBarcodeScanner();

        return view;
    }

    /**
     * Each call replaces barcodeScanner with a new instance, so a retry starts over with a cleared
     * error flag and no camera source.
     */
    private void initBarcodeScanner() {
        barcodeScanner = new BarcodeScannerImpl();
        barcodeScanner.init(getActivity(), preview, graphicOverlay);

        final int[] previewRectColors = new int[1];
        // Opaque red in ARGB, used as the single overlay rectangle color.
        previewRectColors[0] = 0xFFFF0000;
        barcodeScanner.setGraphicOverlayRectColors(previewRectColors);

        barcodeScanner.setOnBarcodeFoundHandler(new OnBarcodeFoundHandler());
        barcodeScanner.setOnErrorOccuredHandler(new OnBarcodeErrorHandler());

        // Requests 1600x1024 instead of the implementation's default size.
        final Point cameraPreview = new Point(1600, 1024);
        barcodeScanner.setCameraPreviewSize(cameraPreview);
        // start only builds the camera source; the camera itself is started by
        // resumeCameraPreview.
        barcodeScanner.start();
    }

    @Override
    public void onResume() {
        // Opens the camera each time the fragment resumes, including the first time after
        // onCreateView.
        resumeCameraPreview();
        super.onResume();
    }

    private void resumeCameraPreview() {
        if (barcodeScanner != null) {
            barcodeScanner.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending rebuilds are dropped only when the activity is leaving; on an ordinary pause
        // they stay queued.
        if (getActivity().isFinishing()) {
            retryBarcodeDownloadHandler.removeCallbacks(retryBarcodeDownloadRunnable);
        }
        if (barcodeScanner != null) {
            barcodeScanner.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retryBarcodeDownloadHandler != null) {
            retryBarcodeDownloadHandler.removeCallbacks(retryBarcodeDownloadRunnable);
        }
        if (barcodeScanner != null) {
            barcodeScanner.onDestroyView();
        }
    }

    /**
     * Shown when retries run out or the progress dialog is cancelled. Its positive button makes
     * BarcodeScannerActivity finish.
     */
    private void showQrcodeInitFailedDialog() {
        final BaseDialogFragment dialog = BaseDialogFragment.createErrorDialog(DIALOG_ID_PLAY_SERVICES_FAILURE,
                getString(R.string.download_google_play_services_failed));
        dialog.show(getActivity().getSupportFragmentManager());
    }

    private class OnBarcodeFoundHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            // Messages without the expected key in their data are ignored, and scanning goes on.
            if (msg != null && msg.getData() != null) {
                final Bundle data = msg.getData();
                final String key = StringTable.getString(3405);
                if (data.containsKey(key)) {
                    final Intent returnIntent = new Intent();
                    returnIntent.putExtra(SCAN_RESULT, msg.getData().getString(key, null));
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
            }
        }
    }

    private class OnBarcodeErrorHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {

            boolean errorHandled = false;

            if (msg != null) {
                // msg.what holds the code. Unknown codes map to UNKNOWN and reach the default
                // branch, which leaves errorHandled false.
                final BarcodeScannerError errorValue = BarcodeScannerError.errorOfValue(msg.what);
                switch (errorValue) {
                case GOOGLE_PLAY_NOT_INSTALLED:
                    // Example: at the 31st missing-services report the counter is already 30, so
                    // the failure dialog replaces the progress dialog.
                    if (retryBarcodeDownloadCounter < MAX_BARCODE_DOWNLOAD_RETRYS) {
                        if (getActivity() != null) {
                            // Cancelling this dialog stops pending rebuilds and shows the failure
                            // dialog instead.
                            final BaseProgressDialogFragment progressDialogFragment = BaseProgressDialogFragment.createIndeterminateProgressDialogWithRetainedListener(
                                    getString(R.string.hinweis),
                                    getString(R.string.download_google_play_services),
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(final DialogInterface dialog) {
                                            retryBarcodeDownloadHandler.removeCallbacks(retryBarcodeDownloadRunnable);
                                            showQrcodeInitFailedDialog();
                                        }
                                    });
                            progressDialogFragment.show(getActivity().getSupportFragmentManager());
                        }

                        // Schedules the next full rebuild one second later.
                        retryBarcodeDownloadHandler.postDelayed(retryBarcodeDownloadRunnable, 1000);
                        retryBarcodeDownloadCounter += 1;
                        errorHandled = true;
                    } else {
                        if (getActivity() != null) {
                            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
                            showQrcodeInitFailedDialog();
                        }
                    }
                    break;
                case GOOGLE_PLAY_INSTALLED:
                    // A counter above zero means this success follows a rebuild. No onResume comes
                    // for that new instance, so the preview is started here.
                    if (retryBarcodeDownloadCounter > 0) {
                        if (getActivity() != null) {
                            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
                        }
                        resumeCameraPreview();
                        retryBarcodeDownloadCounter = 0;
                    }
                    // Success always counts as handled, so the scanner keeps running.
                    errorHandled = true;
                    break;
                default:
                    break;
                }
            }

            // if error is not displayed to the user it will be canceled
            if (!errorHandled && barcodeScanner != null) {
                barcodeScanner.onPause();
                barcodeScanner.onDestroyView();
            }
        }
    }
}
