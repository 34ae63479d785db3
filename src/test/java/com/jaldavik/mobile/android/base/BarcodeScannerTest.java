/*
 * Runs the QR scanning classes under Robolectric and collects every message they send to a handler
 * on the main looper. One test renders a code with ZXing and feeds it twice to a Play services
 * barcode detector wired to BarcodeTrackerFactory. It then feeds a blank frame and expects a
 * single found message whose bundle carries the code's text. The other test starts
 * BarcodeScannerImpl with a camera preview and expects two error messages in order: the Play
 * services error first, then the no-camera error.
 */
package com.jaldavik.mobile.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaldavik.mobile.android.base.qrcodescan.BarcodeScannerError;
import com.jaldavik.mobile.android.base.qrcodescan.BarcodeScannerImpl;
import com.jaldavik.mobile.android.base.qrcodescan.IBarcodeScanner;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeGraphic;
import com.jaldavik.mobile.android.base.qrcodescan.core.BarcodeTrackerFactory;
import com.jaldavik.mobile.android.base.qrcodescan.core.CameraSourcePreview;
import com.jaldavik.mobile.android.base.qrcodescan.core.GraphicOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR code scanner: a code in a frame reaches the found handler once, with its text; a frame
 * without a code reaches nobody; a device without Play services stops the camera with its error.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

    /**
     * Each test gets its own instance, so this list starts empty in every test.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message, because the looper recycles the original
            // once handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };

    private static Bitmap qrCode(String text) throws Exception {
        // ZXing is asked for a 200 by 200 matrix, the same size as the bitmap, so each matrix cell
        // maps to exactly one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set bits become black pixels and the rest become white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aCodeInTheFrameReachesTheFoundHandlerOnce() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The overlay is created in code with no attribute set, for the trackers to draw into.
        GraphicOverlay<BarcodeGraphic> overlay = new GraphicOverlay<>(activity, null);
        BarcodeDetector detector = new BarcodeDetector.Builder(activity)
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.DATA_MATRIX).build();
        detector.setProcessor(new MultiProcessor.Builder<>(
                new BarcodeTrackerFactory(overlay, handler, new int[] {Color.RED})).build());

        Bitmap code = qrCode("BCD\n002\n1\nSCT\nBYLADEM1001\nMax Muster\nDE02120300000000202051\nEUR12.34");
        // The same code is sent in two frames; the single message asserted below shows that a
        // repeated code is reported once.
        detector.receiveFrame(new Frame.Builder().setBitmap(code).build());
        detector.receiveFrame(new Frame.Builder().setBitmap(code).build());
        // A blank bitmap with no code in it, which must add no message.
        detector.receiveFrame(new Frame.Builder().setBitmap(
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)).build());
        ShadowLooper.idleMainLooper();

        assertEquals(1, messages.size());
        // The text is read from the message bundle under IBarcodeScanner.KEY_BARCODE.
        String text = messages.get(0).getData().getString(IBarcodeScanner.KEY_BARCODE);
        // Only both ends of the text are compared.
        assertTrue(text, text.startsWith("BCD\n002") && text.endsWith("EUR12.34"));
    }

    @Test
    public void withoutPlayServicesTheCameraStopsWithAnError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BarcodeScannerImpl scanner = new BarcodeScannerImpl();
        // init comes first, then the handler is set; start and onResume then run the camera
        // startup that reports the errors.
        scanner.init(activity, new CameraSourcePreview(activity, null));
        scanner.setOnErrorOccuredHandler(handler);

        scanner.start();
        scanner.onResume();
        // The error messages are posted, so the looper must run before they are counted.
        ShadowLooper.idleMainLooper();

        assertEquals(2, messages.size());
        // Each message's what field holds its error's value, and the Play services error comes
        // first.
        assertEquals(BarcodeScannerError.GOOGLE_PLAY_INSTALLED.getErrorValue(), messages.get(0).what);
        assertEquals(BarcodeScannerError.NO_CAMERA_FOUND.getErrorValue(), messages.get(1).what);
    }
}
