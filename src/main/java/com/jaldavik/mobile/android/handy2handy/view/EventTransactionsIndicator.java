/*
 * Draws a ring chart of rejected, accepted and unknown shares with two amounts in its centre.
 * Callers put sweep angles and amounts in through setStateValue and then call redrawStates, which
 * restarts a 450 ms clock. onDraw grows the arcs in proportion to the elapsed time and keeps
 * invalidating itself until the clock runs out, then draws the final angles. The three maps are
 * shared state: stateValueMap holds the target sweep in degrees, oldValueMap the sweep before the
 * last change, and realValueMap the amounts shown as text.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.HashMap;

import app.strings.O;

public class EventTransactionsIndicator extends FrameLayout {

	private final float scale = getResources().getDisplayMetrics().scaledDensity;
	private final int animationDuration = 450;
	private final int framesPerSecond = 60;
	/**
	 * In Canvas angles 0 is three o'clock and angles grow clockwise, so -90 puts every arc's
	 * origin at twelve o'clock.
	 */
	private final int startingAngle = -90;
	private int size;
	private int strokeWidth = 6;
	private Paint totalAmountPaint;
	private Paint rejectedPaint;
	private Paint acceptedPaint;
	private Paint unknownPaint;
	private Paint clippingPaint;
	private HashMap<Integer, Long> realValueMap = new HashMap<Integer, Long>();
	private HashMap<Integer, Float> stateValueMap = new HashMap<Integer, Float>();
	private HashMap<Integer, Float> oldValueMap = new HashMap<Integer, Float>();
	private long startTime = System.currentTimeMillis();
	/**
	 * Integer.MIN_VALUE means every arc animates from zero; a key value means only that key
	 * animates, from its old sweep to its new one.
	 */
	private int singleValueAnimation = Integer.MIN_VALUE;
	private String[] outputString = new String[0];

	public static final int REJECTED_KEY = 0;
	public static final int ACCEPTED_KEY = 1;
	public static final int UNKOWN_KEY = 2;
	public static final int TEXT_KEY = 3;

	private final RectF rejectedVisual = new RectF();
	private final RectF acceptedVisual = new RectF();
	private final RectF unknownVisual = new RectF();
	private final RectF clippingOval = new RectF();

	private static final String STATE_MAP_KEY = "STATE_MAP_KEY";

	public EventTransactionsIndicator(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public EventTransactionsIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventTransactionsIndicator(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Uses the shorter side, so a 200x300 view gives a 200 px square anchored at the top-left.
		int size = w < h ? w : h;
		this.size = size;
		rejectedVisual.set(0, 0, size, size);
		acceptedVisual.set(0, 0, size, size);
		unknownVisual.set(0, 0, size, size);
		// The oval is inset by strokeWidth on every side, so after it is cleared the ring is
		// strokeWidth px thick; with size 200 and stroke 6 the oval spans 6 to 194.
		clippingOval.set(strokeWidth, strokeWidth, size - strokeWidth, size
				- strokeWidth);
		super.onSizeChanged(size, size, oldw, oldh);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// FrameLayout skips onDraw by default, so the arcs would never be painted without this.
		setWillNotDraw(false);
		// The CLEAR-mode oval erases pixels in whatever it draws into; giving the view its own
		// layer keeps the hole inside the chart instead of cutting through to what lies beneath.
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		totalAmountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		totalAmountPaint.setColor(Color.BLACK);
		rejectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rejectedPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
		acceptedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		acceptedPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_light));
		unknownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		unknownPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_cc));
		clippingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clippingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		clippingPaint.setColor(Color.TRANSPARENT);
		// Seeds zero sweeps only when nothing is present, so values already set are kept and
		// onDraw's map lookups find an entry for each arc key.
		if (stateValueMap.isEmpty()) {
			stateValueMap.put(UNKOWN_KEY, 0f);
			stateValueMap.put(REJECTED_KEY, 0f);
			stateValueMap.put(ACCEPTED_KEY, 0f);
			oldValueMap.put(UNKOWN_KEY, 0f);
			oldValueMap.put(REJECTED_KEY, 0f);
			oldValueMap.put(ACCEPTED_KEY, 0f);
		}
		redrawStates();
	}

	/**
	 * Carries the sweep map through a Bundle; the reading constructor must use the same key and a
	 * class loader that can resolve the map.
	 */
	static class ViewState extends BaseSavedState {
		HashMap<Integer, Float> stateValueMap;

		public ViewState(Parcelable superState) {
			super(superState);
		}

		@SuppressWarnings("unchecked")
		public ViewState(Parcel in) {
			super(in);
			Bundle bundle = in.readBundle(ViewState.class.getClassLoader());
			stateValueMap = (HashMap<Integer, Float>) bundle.getSerializable(O.a(3015));
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			Bundle bundle = new Bundle();
			bundle.putSerializable(O.a(3015), stateValueMap);
			dest.writeBundle(bundle);
		}

		public static final Parcelable.Creator<ViewState> CREATOR = new Parcelable.Creator<ViewState>() {
			public ViewState createFromParcel(Parcel in) {
				return new ViewState(in);
			}

			public ViewState[] newArray(int size) {
				return new ViewState[size];
			}
		};
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof ViewState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		ViewState ss = (ViewState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		stateValueMap = ss.stateValueMap;
		// The copy keeps later writes to stateValueMap from changing the old values; since
		// redrawStates clears single-key mode, the restored chart grows again from zero.
		oldValueMap = new HashMap<Integer, Float>(ss.stateValueMap);
		redrawStates();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		ViewState ss = new ViewState(superState);
		ss.stateValueMap = stateValueMap;
		return ss;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		// size is 0 until the first layout, and onSizeChanged rebuilds the oval with the new width
		// then.
		clippingOval.set(strokeWidth, strokeWidth, size - strokeWidth, size
				- strokeWidth);
		redrawStates();
	}

	/**
	 * value is a sweep in degrees and realValue the amount for the text; with draw false several
	 * keys can be set before one redrawStates call.
	 */
	public void setStateValue(int key, float value, long realValue,
			boolean draw) {
		realValueMap.put(key, realValue);
		// The sweep being replaced becomes the start of the single-key animation, with 0 for a key
		// never set.
		oldValueMap.put(
				key,
				stateValueMap.get(key) == null ? 0 : stateValueMap.get(key)
						.floatValue());
		stateValueMap.put(key, value);
		singleValueAnimation = key;
		if (draw) {
			redrawStates();
		}
	}

	public void redrawStates() {
		startTime = System.currentTimeMillis();
		singleValueAnimation = Integer.MIN_VALUE;
		// The first line shows the TEXT_KEY amount and the second the accepted amount, each
		// followed by the euro symbol string.
		outputString = new String[] {
				AmountUtils.amountToString(realValueMap.get(TEXT_KEY)) + getResources().getString(R.string.h2h_symbol_euro),
				AmountUtils.amountToString(realValueMap.get(ACCEPTED_KEY)) + getResources().getString(R.string.h2h_symbol_euro) };
		// postInvalidate can be called off the UI thread; the draw happens later on it.
		postInvalidate();
	}

	/**
	 * Only the unknown arc moves its start: it begins where the accepted arc ends, so with
	 * accepted at 120 its start is 30 degrees, and during animation it follows the accepted arc's
	 * current end.
	 */
	private float getStartingAngle(int key, long timeElapsed) {
		switch (key) {
		case UNKOWN_KEY:
			if (singleValueAnimation == Integer.MIN_VALUE) {
				return startingAngle
						+ stateValueMap.get(ACCEPTED_KEY) * timeElapsed
						/ animationDuration;
			}
			if (singleValueAnimation == ACCEPTED_KEY) {
				return startingAngle
						+ (stateValueMap.get(ACCEPTED_KEY) - oldValueMap
								.get(ACCEPTED_KEY))
						* timeElapsed
						/ animationDuration
						+ oldValueMap.get(ACCEPTED_KEY);
			}
			return startingAngle + stateValueMap.get(ACCEPTED_KEY);
		default:
			return startingAngle;
		}
	};

	/**
	 * With single-key mode on 90 to 150 degrees, at 150 ms the key sweeps 60*150/450+90 = 110;
	 * keys that are not animating keep their full sweep.
	 */
	private float getSweepAngle(int key, long timeElapsed) {
		float angle = stateValueMap.get(key);
		if (singleValueAnimation == Integer.MIN_VALUE) {
			angle = stateValueMap.get(key) * timeElapsed / animationDuration;
		} else if (singleValueAnimation == key) {
			angle = (stateValueMap.get(key) - oldValueMap.get(key))
					* timeElapsed / animationDuration + oldValueMap.get(key);
		}
		// A negative sweep draws counter-clockwise, so the rejected arc grows leftwards from the
		// top while the others go right.
		return key == REJECTED_KEY ? -angle : angle;
	};

	private void drawCenter(Canvas canvas, String text[]) {
		Rect rect = new Rect(0, 0, getWidth(), getHeight());
		// Overwrites rect with the canvas clip bounds, whose size gives the centre point.
		canvas.getClipBounds(rect);
		int cHeight = rect.height();
		int cWidth = rect.width();
		totalAmountPaint.setTextAlign(Paint.Align.CENTER);
		totalAmountPaint.getTextBounds(text[0], 0, text[0].length(), rect);
		float xPos = cWidth / 2f;
		float yPos = cHeight / 2f;
		// The factor 1 - n/(n+10) shrinks long strings: 5 characters give 0.67 of the medium size,
		// 10 give 0.5.
		float textsize = (1f - text[0].length() / (text[0].length() + 10f)) * (getResources().getDimension(R.dimen.textsize_medium)/scale); 
		totalAmountPaint.setTextSize(Utils.dpToPixels(textsize, getContext()));
		// The first line sits below the centre, its baseline one text height plus 2 dp down.
		canvas.drawText(text[0], xPos, yPos + totalAmountPaint.getTextSize() + Utils.dpToPixels(2f, getContext()),
				totalAmountPaint);

		acceptedPaint.setTextAlign(Paint.Align.CENTER);
		acceptedPaint.getTextBounds(text[1], 0, text[1].length(), rect);
		textsize = (1f - text[1].length() / (text[1].length() + 10f)) * (getResources().getDimension(R.dimen.textsize_medium)/scale); 
		acceptedPaint.setTextSize(Utils.dpToPixels(textsize, getContext()));
		// The second line's baseline sits 2 dp above the centre, in the accepted colour.
		canvas.drawText(text[1], xPos,
				yPos - Utils.dpToPixels(2f, getContext()), acceptedPaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stateValueMap.isEmpty())
			return;

		long timeElapsed = System.currentTimeMillis() - startTime;

		// While the clock runs, each frame schedules the next after 7 ms, ending once 450 ms have
		// passed.
		if (timeElapsed < animationDuration) {
			canvas.drawArc(rejectedVisual,
					getStartingAngle(REJECTED_KEY, timeElapsed),
					getSweepAngle(REJECTED_KEY, timeElapsed), true,
					rejectedPaint);
			canvas.drawArc(acceptedVisual,
					getStartingAngle(ACCEPTED_KEY, timeElapsed),
					getSweepAngle(ACCEPTED_KEY, timeElapsed), true,
					acceptedPaint);
			canvas.drawArc(unknownVisual,
					getStartingAngle(UNKOWN_KEY, timeElapsed),
					getSweepAngle(UNKOWN_KEY, timeElapsed), true, unknownPaint);
			postInvalidateDelayed(7);
		} else {
			canvas.drawArc(rejectedVisual, startingAngle,
					-stateValueMap.get(REJECTED_KEY), true, rejectedPaint);
			canvas.drawArc(acceptedVisual, startingAngle,
					stateValueMap.get(ACCEPTED_KEY), true, acceptedPaint);
			canvas.drawArc(unknownVisual, startingAngle
					+ stateValueMap.get(ACCEPTED_KEY),
					stateValueMap.get(UNKOWN_KEY), true, unknownPaint);
			// Dropping single-key mode after the final frame makes a later redraw without a new
			// setStateValue grow every arc from zero.
			singleValueAnimation = Integer.MIN_VALUE;
		}
		// punch out the centre so the arcs form a ring
		canvas.drawOval(clippingOval, clippingPaint);
		drawCenter(canvas, outputString);
	}

}
