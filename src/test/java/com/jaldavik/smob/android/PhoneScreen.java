package com.jaldavik.smob.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A phone's 720x1280 screen under Robolectric: a window laid out at that size, where a view is drawn, a finger on it. */
public final class PhoneScreen {

	public static final Rect SCREEN = new Rect(0, 0, 720, 1280);

	private PhoneScreen() {
	}

	/** Runs what the main looper holds, then lays the window out at 720x1280 (Robolectric lays it out at its own size again after a change). */
	public static View layOut(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		final View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(SCREEN.width(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(SCREEN.height(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, SCREEN.width(), SCREEN.height());
		return decor;
	}

	/** Where the view is drawn in its window (nothing for no view). */
	public static Rect windowRect(View view) {
		if (view == null) {
			return new Rect();
		}
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/** A finger put down at (x, y) on the laid-out window, moved through the given heights (if any) and lifted. */
	public static void touch(Activity activity, float x, float y, float... moves) {
		final View decor = layOut(activity);
		final long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= moves.length + 1; i++) {
			final int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= moves.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			final float at = i == 0 ? y : moves.length == 0 ? y : moves[Math.min(i, moves.length) - 1];
			final MotionEvent event = MotionEvent.obtain(down, down + 10L * i, action, x, at, 0);
			decor.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger's down and up at the centre of where the view is drawn. */
	public static void touch(Activity activity, View view) {
		final Rect at = windowRect(view);
		touch(activity, at.exactCenterX(), at.exactCenterY());
	}
}
