package com.jaldavik.smob.android.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * This is needed so that the correct Bitmap is loaded into the correct ImageView.
 */
public class ListEntryAsyncDrawable extends BitmapDrawable {
	/**
	 * Held weakly so that the placeholder in the ImageView does not keep a finished or cancelled
	 * task alive.
	 */
	private final WeakReference<ListEntryBitmapWorkerTask> bitmapWorkerTaskReference;

	/**
	 * A wrapper Drawable that holds references to the BitmapWorkerTask.
	 *
	 * @param res              Resources
	 * @param bitmap           The static image bitmap
	 * @param bitmapWorkerTask The creating bitmap BitmapWorkerTask
	 */
	public ListEntryAsyncDrawable(Resources res, Bitmap bitmap,
								  ListEntryBitmapWorkerTask bitmapWorkerTask) {
		super(res, bitmap);
		bitmapWorkerTaskReference = new WeakReference<>(
				bitmapWorkerTask);
	}

	/**
	 * @return The BitmapWorkerTask that created this AsyncDrawable.
	 */
	public ListEntryBitmapWorkerTask getListEntryBitmapWorkerTask() {
		// Returns null once the task has been garbage-collected.
		return bitmapWorkerTaskReference.get();
	}
}
