package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Turns a photo of handy2handy's older transaction screens upright as its EXIF orientation says.
 */
public final class ImageUtils {

	private ImageUtils() {
	}

	/** The bitmap turned for an EXIF orientation value; other values (normal, mirrored) keep it. */
	public static Bitmap rotate(Bitmap image, int exifOrientation) {
		final int degrees;
		switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return image;
		}
		final Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}
}
