/*
 * Loads bitmaps for arbitrary data objects into image views. loadImage first looks in the optional
 * memory cache; on a miss it queues work on a small shared thread pool, where the subclass's
 * processBitmap builds the bitmap. The result is cached and posted to the main thread, where it is
 * set only if the view's tag still holds the same data, since the view may have been rebound
 * meanwhile. setPauseWork holds queued work back until it is cleared. addImageCache must run
 * before loadImage for any caching to happen.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images (contact photos) off the main thread into image views, keeps them in a memory cache
 * and skips views that were bound to other data meanwhile. Subclasses make the bitmap for a data
 * object in processBitmap.
 */
public abstract class ImageLoader {

    /**
     * Shared by every loader instance, so at most two bitmaps are built at once across all
     * loaders.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final int DEFAULT_IMAGE_SIZE_DP = 48;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private final int imageSize;
    private LruCache<Object, Bitmap> memoryCache;
    private boolean pauseWork;
    private boolean fadeIn = true;

    public ImageLoader(Context context) {
        this(context, Utils.dpToPixels(DEFAULT_IMAGE_SIZE_DP, context));
    }

    public ImageLoader(Context context, int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * The bitmap for the data, or null when there is none. Runs on a worker thread.
     */
    protected abstract Bitmap processBitmap(Object data);

    public int getImageSize() {
        return imageSize;
    }

    /**
     * A memory cache of the given part (0.05 to 0.8) of the heap.
     */
    public void addImageCache(FragmentManager fragmentManager, float memCacheSizePercent) {
        final float percent = Math.max(0.05f, Math.min(0.8f, memCacheSizePercent));
        // The LruCache capacity is in kilobytes: a request of 0.25 with a 256 MB heap gives 65536
        // KB, and a request of 0.9 is clamped to 0.8.
        final int kilobytes = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<Object, Bitmap>(kilobytes) {
            @Override
            protected int sizeOf(Object key, Bitmap bitmap) {
                // Measured in kilobytes to match the capacity, and at least 1 so that tiny bitmaps
                // still count against it.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public void setImageFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /**
     * While paused (a list flinging), loading waits.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseLock) {
            this.pauseWork = pauseWork;
            if (!pauseWork) {
                // Wakes every worker blocked in the wait below, so each rechecks the flag and goes
                // on.
                pauseLock.notifyAll();
            }
        }
    }

    public void loadImage(final Object data, final ImageView imageView) {
        if (data == null) {
            imageView.setTag(null);
            return;
        }
        final Bitmap cached = memoryCache == null ? null : memoryCache.get(data);
        // The tag is set before the cache check, so a load still running for the view's previous
        // data no longer matches and cannot overwrite this image.
        imageView.setTag(data);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    while (pauseWork) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupted wait drops this load, and the view keeps whatever it
                            // shows.
                            return;
                        }
                    }
                }
                final Bitmap bitmap = processBitmap(data);
                if (bitmap == null) {
                    return;
                }
                // Cached even when the view has been rebound, so the next request for this data is
                // a hit.
                if (memoryCache != null) {
                    memoryCache.put(data, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread, where views may be touched; equals is
                        // used, so the data type's own equality decides the match.
                        if (data.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                            if (fadeIn) {
                                imageView.setAlpha(0f);
                                imageView.animate().alpha(1f).start();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the image at the smallest power-of-two sample size that keeps it at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        int sampleSize = 1;
        // For a 1000 x 800 image with 200 x 200 requested, halving to 500 x 400 and then to 250 x
        // 200 still fits, but 125 x 100 does not, so the sample size is 4.
        while (options.outHeight / (sampleSize * 2) >= reqHeight && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The first pass only filled in outWidth and outHeight; this pass decodes the pixels at
        // the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }
}
