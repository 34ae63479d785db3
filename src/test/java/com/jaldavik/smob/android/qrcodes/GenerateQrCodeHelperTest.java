/*
 * Draws a BCD payload with both generateQRCode overloads and checks size, pixels and the image
 * view's drawable; a payload too large to encode yields null.
 */
package com.jaldavik.smob.android.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A transfer's QR code drawn into its image view; content too large for a QR code gives none. */
@RunWith(RobolectricTestRunner.class)
public class GenerateQrCodeHelperTest {

	private static final String GIROCODE = "BCD\n002\n1\nSCT\nBYLADEM1001\nMax Mustermann\nDE02120300000000202051\nEUR12.50\n\n\nRechnung 4711";

	@Test
	public void drawsTheCodeIntoTheView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(activity);

		// This overload also puts the returned bitmap into the view, as the assertSame below
		// checks.
		Bitmap code = GenerateQrCodeHelper.generateQRCode(GIROCODE, view, 200, 200);

		assertEquals(200, code.getWidth());
		assertEquals(200, code.getHeight());
		assertSame(code, ((BitmapDrawable) view.getDrawable()).getBitmap());
		// The quiet zone is white; the finder pattern's corner module inside it is black.
		assertEquals(Color.WHITE, code.getPixel(0, 0));
		// Counts black pixels across the middle row, so the bitmap holds code modules rather than
		// a blank fill.
		int black = 0;
		for (int x = 0; x < 200; x++) {
			if (code.getPixel(x, 100) == Color.BLACK) {
				black++;
			}
		}
		assertEquals(true, black > 0);
	}

	@Test
	public void keepsTheHeightAndWidthAsked() {
		// Height comes before width here: asking 300, 200 gives a bitmap 200 wide and 300 high.
		Bitmap code = GenerateQrCodeHelper.generateQRCode(GIROCODE, 300, 200,
				GenerateQrCodeHelper.ENCODING_UTF8);

		assertEquals(200, code.getWidth());
		assertEquals(300, code.getHeight());
	}

	@Test
	public void contentTooLargeGivesNoCode() {
		// 3000 single-byte characters exceed the 2953 bytes the largest QR code holds in byte mode
		// at its lowest error correction.
		StringBuilder contents = new StringBuilder();
		for (int i = 0; i < 3000; i++) {
			contents.append("x");
		}
		assertNull(GenerateQrCodeHelper.generateQRCode(contents.toString(), 100, 100,
				GenerateQrCodeHelper.ENCODING_UTF8));
	}
}
