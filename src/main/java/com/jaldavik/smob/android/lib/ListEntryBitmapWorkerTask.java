package com.jaldavik.smob.android.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;

import java.lang.ref.WeakReference;

/**
 * This class handles loading of ImageBitmap (from byte arrays) into ListEntry ImageViews.
 *
 */
public class ListEntryBitmapWorkerTask extends
        MultithreadedAsyncTask<byte[], Object, Bitmap> {

    /**
     * The ImageView that we're updating with a Bitmap.
     */
    private final WeakReference<ImageView> imageViewReference;
    /**
     * The width of the ListViewEntry's ImageView.
     */
    private final int mWidth;
    /**
     * The raw image data from the ListViewEntry.
     */
    public byte[] data;
    private int mRotation;

    /**
     * Assigns an ImageView, the target width and the rotation to this task.
     *
     * @param imageView an {@link ImageView} to which an {@link Bitmap} will be
     *                  rendered.
     */
    public ListEntryBitmapWorkerTask(final ImageView imageView, final int width,
                                     final int rotation) {
        mWidth = width;
        imageViewReference = new WeakReference<>(
                imageView);
        mRotation = rotation;
    }

    /**
     * Loads the Bitmap in the background.
     */
    @Override
    protected Bitmap doInBackground(final byte[]... params) {
        // Stored so cancelPotentialWork can compare it. Until this runs, the field is still null,
        // so a queued task counts as different work for any non-null data.
        data = params[0];
        return ImageHelper.decodeSampledBitmapFromByteArray(data, mWidth);
    }

    /**
     * Once the image is processed, associates it to the appropriate ListEntry
     * ImageView.
     */
    @Override
    protected void onPostExecute(Bitmap value) {
        // A cancelled task never writes into the view, even if decoding had already finished.
        if (isCancelled()) {
            value = null;
        }

        if (imageViewReference != null && value != null) {
            // Only positive angles rotate; 0 and negative values leave the bitmap as decoded. For
            // example, 90 turns a 100x50 bitmap into 50x100.
            if (mRotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(mRotation);
                value = Bitmap.createBitmap(value, 0, 0, value.getWidth(),
                        value.getHeight(), matrix, true);
            }
            final ImageView imageView = imageViewReference.get();
            // The view may have been recycled for another entry. Its drawable then points to a
            // newer task, so this result is dropped.
            final ListEntryBitmapWorkerTask bitmapWorkerTask = getListEntryBitmapWorkerTask(imageView);
            // Change bitmap only if this process is still associated with it
            if (this == bitmapWorkerTask && imageView != null) {
                imageView.setImageBitmap(value);
            }
        }
    }

    /**
     * Starts loading the data into the ImageView, showing the given drawable
     * resource as placeholder. Does nothing if the same data is already being
     * loaded into this ImageView; a task loading other data is cancelled.
     *
     * @param data      The new data to be loaded into destination ImageView
     * @param imageView The {@code ImageView} which the data should be loaded in
     */
    public static void loadBitmapToListEntry(final Context context, final byte[] data, ImageView imageView,
                                             int width, int rotation, final int drawableResourceId) {
        // False means the same byte[] instance is already loading into this view, so the call does
        // nothing.
        if (cancelPotentialWork(data, imageView)) {
            final Bitmap sourceBitmap = BitmapFactory.decodeResource(
                    context.getResources(), drawableResourceId);
            final ListEntryBitmapWorkerTask task = new ListEntryBitmapWorkerTask(
                    imageView, width, rotation);
            final ListEntryAsyncDrawable asyncDrawable = new ListEntryAsyncDrawable(
                    context.getResources(), sourceBitmap, task);

            // The placeholder must be set before execute. onPostExecute finds its own task only
            // through this drawable, and later calls find the task here to cancel it.
            imageView.setImageDrawable(asyncDrawable);
            task.execute(data);
        }
    }

    /**
     * Checks if another running task is already associated with the ImageView.
     * If so, it attempts to cancel the previous task by calling
     * {@link #cancel(boolean)}. In a small number of cases the previous task
     * could be completed before the {@link #cancel(boolean)} call is executed,
     * in this case the current task is still executed.
     *
     * @param data      The new data to be loaded into destination ImageView
     * @param imageView The {@code ImageView} which the data should be loaded in
     * @return true if the current task should continue, false if the same
     * data is already being loaded.
     */
    public static boolean cancelPotentialWork(final byte[] data,
                                              final ImageView imageView) {
        final ListEntryBitmapWorkerTask bitmapWorkerTask = getListEntryBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            final byte[] bitmapData = bitmapWorkerTask.data;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapData != data) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * Retrieves the ImageWorkerTask associated with a particular ImageView.
     *
     * @param imageView The ImageView potentially associated with a
     *                  ImageWorkerTask.
     * @return Returns the ImageWorkerTask associated with a ImageView or null
     * if there was no ImageWorkerTask associated with the ImageView.
     */
    public static ListEntryBitmapWorkerTask getListEntryBitmapWorkerTask(
            final ImageView imageView) {
        // Null for a null view, for a drawable that is not a ListEntryAsyncDrawable, or once the
        // task has been collected.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ListEntryAsyncDrawable) {
                final ListEntryAsyncDrawable asyncDrawable = (ListEntryAsyncDrawable) drawable;
                return asyncDrawable.getListEntryBitmapWorkerTask();
            }
        }
        return null;
    }

}
