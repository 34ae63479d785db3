/*
 * Turns a text into a QR code image with ZXing. Every overload ends in the five-argument method,
 * which encodes the text with a character-set hint into a BitMatrix, paints that matrix pixel by
 * pixel into an RGB_565 Bitmap and can also show it in an ImageView. An encoding error gives null
 * rather than an exception.
 */
package com.jaldavik.smob.android.qrcodes;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import app.strings.O;

public final class GenerateQrCodeHelper {
	public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";
	public static final String ENCODING_UTF8 = "UTF-8";

	private GenerateQrCodeHelper() {
		// nothing to do here
	}

	/**
	 * Uses ISO-8859-1 as the character set.
	 */
	public static Bitmap generateQRCode(final String contents,
			final ImageView imageView, final int height, final int width) {
		return generateQRCode(contents, imageView, height, width,
				ENCODING_ISO_8859_1);
	}

	public static Bitmap generateQRCode(final String contents,
			final int height, final int width) {
		// Takes its character set from O.a(10892), unlike the ImageView overload without an
		// encoding.
		return generateQRCode(contents, null, height, width,
				O.a(10892));
	}

	public static Bitmap generateQRCode(final String contents,
			final int height, final int width, final String characterEncoding) {
		return generateQRCode(contents, null, height, width, characterEncoding);
	}

	public static Bitmap generateQRCode(final String contents,
			final ImageView imageView, final int height, final int width,
			final String characterEncoding) {
		final QRCodeWriter writer = new QRCodeWriter();
		try {
			final Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
			// A null encoding falls back to ISO-8859-1, so the hint always holds a value.
			hintMap.put(EncodeHintType.CHARACTER_SET, (characterEncoding==null) ? ENCODING_ISO_8859_1 : characterEncoding);
			// ZXing takes width before height, the reverse of this method's parameter order.
			final BitMatrix encode = writer.encode(contents,
					BarcodeFormat.QR_CODE, width, height, hintMap);
			Bitmap retImage = toBitmap(encode);
			// Showing the image is optional; the bitmap is returned either way.
			if (imageView != null) {
				imageView.setImageBitmap(retImage);
			}
			return retImage;
		} catch (final WriterException e) {
			// encoding failed, no bitmap is returned
		}
		return null;
	}

	/**
	 * Reads its size from the matrix rather than from the requested width and height. Set modules
	 * become black pixels and all others white.
	 */
	private static Bitmap toBitmap(final BitMatrix matrix) {
		final int height = matrix.getHeight();
		final int width = matrix.getWidth();
		final Bitmap bmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bmp;
	}
}
