/*
 * Decodes images into Bitmaps scaled down toward a wanted width, and reads a photo's orientation
 * from a content provider. Each decode runs two passes: a bounds-only decode fills
 * Options.outWidth, calculateInSampleSize turns that width into a sample factor, and a second
 * decode over a fresh stream builds the pixels. The first pass consumes its stream, so every
 * variant needs two streams over the same data. The Uri variant opens and closes both itself; the
 * InputStream variants leave closing to the caller.
 */
package com.jaldavik.mobile.android.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.strings.StringTable;

public final class ImageHelper {

	private static final String TAG = LogUtils.getLogTag(ImageHelper.class);

	/** maximale Breite für ein Bild (Breite größer => resized) */
	public static final int MAX_IMAGE_WIDTH = 1680;

	public static final long MAX_IMAGE_PIXELS = 1300000;

	public static final int MIN_IMAGE_WIDTH = 700;

	public static final long MIN_IMAGE_PIXELS = 700000;

	/** Quality of a resized jpeg image */
	public static final int JPEG_QUALITY = 75;

    /**
     * Loads a bitmap from an InputStream, downsampled according to
     * desiredWidth
     * 
     * @param inputStreamCalcBounds
     *            to calculate the bounds
     * @param inputStreamDecodeData
     *            to create the image
     * @param desiredWidth
     *            maximum width - if greater => resize
     * @return the resized Bitmap
     * @throws IOException
     *             if reading from the stream fails
     */
    public static Bitmap decodeSampledBitmapFromInputStream(
            final InputStream inputStreamCalcBounds,
            final InputStream inputStreamDecodeData, final int desiredWidth)
            throws IOException {
        // get the bounds of the stream
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
        // and outHeight, but it still reads through inputStreamCalcBounds.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStreamCalcBounds, null, options);

        options.inSampleSize = calculateInSampleSize(options,
                desiredWidth);
        // Must be cleared before the second pass, because a bounds-only decode returns null
        // instead of a Bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeStream(inputStreamDecodeData, null, options);
    }

    /**
     * Same two passes on the caller's Options, so other settings on it carry into the final
     * decode; its inJustDecodeBounds and inSampleSize are overwritten.
     */
    public static Bitmap decodeSampledBitmapFromInputStream(
            final InputStream inputStreamCalcBounds,
            final InputStream inputStreamDecodeData,
            BitmapFactory.Options options, final int desiredWidth)
            throws IOException {
        // get the bounds of the stream
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStreamCalcBounds, null, options);

        options.inSampleSize = calculateInSampleSize(options,
                desiredWidth);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeStream(inputStreamDecodeData, null, options);
    }

	public static Bitmap decodeSampledBitmapFromByteArray(final byte[] byteArray,
			final int desiredWidth) {
		// get the bounds of the stream
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A separate ByteArrayInputStream per pass, since the bounds pass leaves its stream at the
		// end.
		InputStream decodeStream = new ByteArrayInputStream(byteArray);
		BitmapFactory.decodeStream(decodeStream, null, options);
		options.inSampleSize = calculateInSampleSize(options, desiredWidth);
		options.inJustDecodeBounds = false;

		InputStream decodeData = new ByteArrayInputStream(byteArray);
		return BitmapFactory.decodeStream(decodeData, null, options);
	}

	public static int calculateInSampleSize(final BitmapFactory.Options options,
			final int desiredWidth) {
		// Raw width of image
		final int width = options.outWidth;

		int inSampleSize = 1;

		// Widths at or below desiredWidth keep factor 1, so images are never upscaled.
		if (width > desiredWidth) {

			// Example with desiredWidth 1680: width 2000 gives ratio 1.19 and rounds to 1; width
			// 2200 gives 1.31 and takes the fixed 2; width 5040 gives 3.0 and rounds to 3.
			// BitmapFactory treats the factor as a power of two rounded down, so 3 samples like 2.
			// A desiredWidth of 0 makes the ratio infinite and the rounding returns
			// Integer.MAX_VALUE.
			final float ratio = (float) width / desiredWidth;
			if (ratio >= 1.2 && ratio < 1.5) {
				inSampleSize = 2;
			} else {
				// linear
				inSampleSize = Math.round(ratio);
			}
		}

		return inSampleSize;
	}

	/**
	 * Queries one column for photoUri and returns its int only when exactly one row comes back. A
	 * null cursor or any other row count gives -1, and any Throwable gives 0. The finally block
	 * closes the cursor on every path, including the early return.
	 */
	public static int getPhotoOrientation(final ContentResolver contentResolver,
			final Uri photoUri) {
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(photoUri, new String[] { StringTable.get(12752) }, null,
					null, null);
			if (cursor != null && cursor.getCount() == 1) {
				cursor.moveToFirst();
				return cursor.getInt(0);
			}
			return -1; // Fehler
		} catch (Throwable throwable) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Null-safe and swallows IOException, so a failing close cannot replace the decode result or
	 * the exception already in flight.
	 */
	private static void closeQuietly(final InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			// ignore
		}
	}

    /**
     * Opens imageUri twice through the ContentResolver, once per pass, and closes each stream in a
     * finally block. A FileNotFoundException from either open propagates to the caller.
     */
    public static Bitmap decodeSampledBitmapFromFile(final Context context,
            final Uri imageUri, BitmapFactory.Options options,
            final int desiredWidth)
            throws FileNotFoundException {
        // get the bounds of the stream
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver()
                .openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        options.inSampleSize = calculateInSampleSize(
                options, desiredWidth);
        options.inJustDecodeBounds = false;
        InputStream dataStream = context.getContentResolver()
                .openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(dataStream, null, options);
        } finally {
            closeQuietly(dataStream);
        }
    }

}
