package com.jaldavik.mobile.android.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images in the background and shows them in their views. A subclass shows what it has at
 * hand in {@link #displayImage} and queues the rest; {@link #getBitmap} fetches one image off the
 * main thread. Requests with equal keys are fetched once, and every view waiting for that key
 * gets the result.
 *
 * @param <T> the key that names an image
 */
public abstract class AssetBackgroundManager<T> {

	protected final Context mContext;
	/** The image shown while none is loaded, or null to leave the view empty. */
	protected final Integer replacementResId;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<T, List<Waiting>> pending = new HashMap<>();

	private static final class Waiting {
		final WeakReference<View> view;
		final ProgressBar progressBar;

		Waiting(WeakReference<View> view, ProgressBar progressBar) {
			this.view = view;
			this.progressBar = progressBar;
		}
	}

	protected AssetBackgroundManager(Context context, Integer replacementResId) {
		this.mContext = context;
		this.replacementResId = replacementResId;
	}

	public abstract void displayImage(T image, Context context, WeakReference<View> imageViewRef,
			ProgressBar progressBar);

	/** The image for the key, fetched off the main thread; null if there is none. */
	protected abstract Bitmap getBitmap(T image) throws NoInternetConnectionException;

	/** Fetches the image in the background and shows it in the view when it arrives. */
	protected void queueImage(final T image, Context context, WeakReference<View> imageViewRef,
			ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		synchronized (pending) {
			List<Waiting> waiting = pending.get(image);
			if (waiting != null) {
				waiting.add(new Waiting(imageViewRef, progressBar));
				return;
			}
			waiting = new ArrayList<>();
			waiting.add(new Waiting(imageViewRef, progressBar));
			pending.put(image, waiting);
		}
		executor.execute(() -> {
			Bitmap bitmap;
			try {
				bitmap = getBitmap(image);
			} catch (NoInternetConnectionException e) {
				bitmap = null;
			}
			final Bitmap result = bitmap;
			final List<Waiting> waiting;
			synchronized (pending) {
				waiting = pending.remove(image);
			}
			mainHandler.post(() -> {
				for (Waiting w : waiting) {
					View view = w.view.get();
					if (result != null && view instanceof ImageView) {
						((ImageView) view).setImageBitmap(result);
						view.setVisibility(View.VISIBLE);
					}
					hideProgressBar(w.progressBar);
				}
			});
		});
	}

	protected void hideProgressBar(ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
