/*
 * Background task that decodes an image byte array into a bitmap sampled for the given pixel
 * width. On completion it optionally rotates the bitmap and sets it on an ImageView, which is held
 * only weakly so a pending task does not keep the view alive.
 */
package com.jaldavik.smob.android.lib;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;

import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends MultithreadedAsyncTask<byte[], Object, Bitmap> {

	private final WeakReference<ImageView> imageViewReference;
	private final int mWidth;
	private int mRotation = 0;

	private byte[] data;

	public BitmapWorkerTask(ImageView imageView, int pixelWidth, int rotation) {
		mWidth = pixelWidth;
		imageViewReference = new WeakReference<ImageView>(imageView);
		mRotation = rotation;
	}

	@Override
	protected Bitmap doInBackground(byte[]... params) {
		data = params[0];
		return ImageHelper.decodeSampledBitmapFromByteArray(data, mWidth);
	}

	// Once complete, see if ImageView is still around and
	// set bitmap.
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (imageViewReference != null && bitmap != null) {
			// Only positive rotations apply; for example, 90 turns a 400x300 bitmap into 300x400.
			if (mRotation > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(mRotation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
						matrix, true);
			}
			// The view may have been collected by now, and in that case the bitmap is dropped.
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
