package sf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads photos scaled down to a size the turnover details keep.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The photo of the file, else of the source, scaled down by powers of two until its longer side
     * is at most maxSize.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri source, File file, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, source, file, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(context, source, file, options);
        if (bitmap == null) {
            throw new IOException("no image");
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, Uri source, File file, BitmapFactory.Options options)
            throws IOException {
        if (file != null && file.exists()) {
            return BitmapFactory.decodeFile(file.getPath(), options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
