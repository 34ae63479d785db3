/*
 * Pairs each tracker with its own graphic, so the overlay holds one frame per barcode. The overlay
 * and the handler may be null, which turns off drawing or reporting respectively.
 */
package com.jaldavik.mobile.android.base.qrcodescan.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.jaldavik.mobile.android.base.qrcodescan.IBarcodeScanner;

/**
 * Makes a tracker for each barcode the detector finds: its frame is drawn in the overlay while
 * it is seen, and the first time it is seen its text goes to the found handler (under
 * {@link IBarcodeScanner#KEY_BARCODE}).
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private final Handler onBarcodeFoundHandler;
    private final int[] rectColors;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay, Handler onBarcodeFoundHandler,
            int[] rectColors) {
        this.graphicOverlay = graphicOverlay;
        this.onBarcodeFoundHandler = onBarcodeFoundHandler;
        this.rectColors = rectColors;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new BarcodeGraphicTracker(new BarcodeGraphic(graphicOverlay, rectColors));
    }

    private class BarcodeGraphicTracker extends Tracker<Barcode> {
        private final BarcodeGraphic graphic;

        BarcodeGraphicTracker(BarcodeGraphic graphic) {
            this.graphic = graphic;
        }

        @Override
        public void onNewItem(int id, Barcode item) {
            // A barcode without raw text is not reported, and nothing is sent when there is no
            // handler.
            if (onBarcodeFoundHandler != null && item.rawValue != null) {
                // The message has no what code; the text travels in its data bundle, and
                // sendMessage targets the handler.
                Message message = Message.obtain();
                Bundle data = new Bundle();
                data.putString(IBarcodeScanner.KEY_BARCODE, item.rawValue);
                message.setData(data);
                onBarcodeFoundHandler.sendMessage(message);
            }
        }

        @Override
        public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
            if (graphicOverlay != null) {
                // Added on every update, not only the first, because onMissing removes the graphic
                // and the barcode may come back into view.
                graphicOverlay.add(graphic);
            }
            // Updating the item redraws the frame at the barcode's new position.
            graphic.updateItem(item);
        }

        @Override
        public void onMissing(Detector.Detections<Barcode> detections) {
            if (graphicOverlay != null) {
                // Removed while the barcode is out of view; the tracker stays, and its next update
                // adds the graphic again.
                graphicOverlay.remove(graphic);
            }
        }

        @Override
        public void onDone() {
            if (graphicOverlay != null) {
                graphicOverlay.remove(graphic);
            }
        }
    }
}
