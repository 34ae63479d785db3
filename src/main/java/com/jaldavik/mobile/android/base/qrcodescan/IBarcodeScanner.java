/*
 * Camera barcode scanner driven by its host's lifecycle. init binds an activity and a preview, and
 * the setters give the size, overlay colors and the result and error Handlers. start prepares
 * scanning, and onResume, onPause and onDestroyView follow the host's lifecycle.
 */
package com.jaldavik.mobile.android.base.qrcodescan;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;

import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeGraphic;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSourcePreview;
import com.jaldavik.mobile.android.base.qrcodescan.core.GraphicOverlay;

public interface IBarcodeScanner {

    String KEY_BARCODE = "KEY_BARCODE";

    void init(Activity activity, CameraSourcePreview preview);

    void init(Activity activity, CameraSourcePreview preview, GraphicOverlay<BarcodeGraphic> graphicOverlay);

    void start();

    void onResume();

    void onDestroyView();

    void onPause();

    void setCameraPreviewSize(Point size);

    void setGraphicOverlayRectColors(int[] rectColorsArray);

    void setOnBarcodeFoundHandler(Handler onBarcodeFoundHandler);

    void setOnErrorOccuredHandler(Handler onErrorOccurredHandler);

}
