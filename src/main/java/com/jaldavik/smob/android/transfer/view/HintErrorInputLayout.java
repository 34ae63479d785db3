/*
 * Wraps an EditText that is declared as the last XML child of this FrameLayout in an inflated
 * RelativeLayout that also holds a hint TextView, and animates that hint between a resting
 * position over the text and a floated position above it. Construction inflates the container and
 * reads styled attributes, onFinishInflate moves the EditText into the container and wires the
 * text and focus listeners, and onMeasure recomputes the two Y positions. The shared flags
 * hintFloating and errorShown decide whether animateHint moves the hint. setError swaps the hint
 * text and style for an error message and tints the field background with the same color. Instance
 * state saves both flags, both hint texts and the field text.
 */
package com.jaldavik.smob.android.transfer.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kqchlscws.ah;

import com.jaldavik.smob.android.R;

/**
 * T is the concrete EditText type; onFinishInflate casts the last child to T without checking, so
 * the last child in XML must be an EditText of that type.
 */
public class HintErrorInputLayout<T extends EditText> extends FrameLayout {

	// styling
	private RelativeLayout container;
	private TextView hintView;
	private T editText;
	/**
	 * Target size of the resting hint. applyAttributes sets it in pixels from the default style's
	 * textSize, and onFinishInflate may replace it with the EditText's size divided by density.
	 */
	private float hintTextSize;
	/**
	 * Target size of the floated hint in pixels, capped by applyAttributes at 12 times the scaled
	 * density.
	 */
	private float errorTextSize;
	/**
	 * Style resource ids are -1 when the attribute is absent.
	 */
	private int errorStyle;
	private int defaultStyle;
	private CharSequence hintText;

	// constants
	private final DisplayMetrics displayMetrics = getResources()
			.getDisplayMetrics();
	private final float density = displayMetrics.scaledDensity;
	/**
	 * Vertical gap in pixels, for example 8 px at a scaled density of 2.
	 */
	private final float hintOffset = density * 4;

	// settings
	private int animationDuration = 100;
	private float floatingTextSize = 10;

	// behavioral
	private float restingHintY;
	/**
	 * Both Y values are recomputed on every onMeasure; floatedHintY is negative, so the floated
	 * hint sits above the container's top edge.
	 */
	private float floatedHintY;
	private boolean hintFloating;
	private boolean errorShown;

	private WeakReference<Context> contextRef;

	public HintErrorInputLayout(Context context) {
		super(context);
		init(context, null);
	}

	public HintErrorInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public HintErrorInputLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Clipping is disabled because the floated hint is drawn at a negative Y, outside this
		// view's bounds.
		setClipChildren(false);
		setClipToPadding(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			setClipToOutline(false);
		}
		contextRef = new WeakReference<>(context);
		// The container is inflated with attachToRoot false and then added through the overridden
		// addView, which looks up hintView, so hintView exists before applyAttributes calls
		// setHint on it.
		container = (RelativeLayout) LayoutInflater.from(contextRef.get())
				.inflate(R.layout.hint_error_input_layout, this, false);
		addView(container);
		applyAttributes(attrs);
	}

	@Override
	public void addView(View view) {
		super.addView(view);
		hintView = (TextView) container.findViewById(R.id.inputHint);
		hintView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The container was added in init, so the last child is the EditText declared in XML.
		editText = (T) getChildAt(getChildCount() - 1);
		// If the hint size is more than twice the error size, the EditText's own size divided by
		// density is used instead; with errorTextSize 24 and hintTextSize 60, the replacement is
		// taken.
		hintTextSize = hintTextSize > errorTextSize * 2 ? editText
				.getTextSize() / density : hintTextSize;
		removeView(editText);
		// Inserted at index 1 of the container; setupListeners later brings the hint to the front
		// so it draws above the field.
		container.addView(editText, 1);
		editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only floats the hint once text appears and never lowers it; lowering is handled
				// in the focus listener.
				if (!hintFloating && s.length() > 0)
					animateHint(true);
			}

			public void afterTextChanged(Editable s) {
			}
		});
		setupListeners();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		floatedHintY = -hintOffset;
		// Places the resting hint near the bottom of the text layout; with a layout height of 100,
		// hintTextSize 30 and hintOffset 8, restingHintY = 100 - (15 + 8) = 77.
		restingHintY = (float) editText.getLayout().getHeight()
				- (hintTextSize / 2f + hintOffset);
		// Reapplies whichever of the two positions matches the current floating state.
		updateHintPosition();
	}

	private void updateHintPosition() {
		if (hintView != null)
			hintView.setY(hintFloating ? floatedHintY : restingHintY);
	}

	private void applyAttributes(AttributeSet attrs) {
		// The steps run in order: setHint needs hintView, the default style id must be read before
		// its size lookup, and errorTextSize falls back to the freshly computed floatingTextSize.
		TypedArray typedArray = contextRef.get().obtainStyledAttributes(attrs,
				R.styleable.HintErrorInputLayout);
		// retrieve
		setHint(typedArray.getString(R.styleable.HintErrorInputLayout_hint));
		animationDuration = typedArray.getInt(
				R.styleable.HintErrorInputLayout_animation_duration,
				animationDuration);
		errorStyle = typedArray.getResourceId(
				R.styleable.HintErrorInputLayout_error_style, -1);
		defaultStyle = typedArray.getResourceId(
				R.styleable.HintErrorInputLayout_default_style, -1);
		TypedArray defaultSizeArray = contextRef.get().obtainStyledAttributes(
				defaultStyle, new int[] { android.R.attr.textSize });
		// Resolution order: the explicit attribute in pixels, then the default style's textSize
		// divided by density, then 10 divided by density; a 28 px default style at density 2 gives
		// 14.
		floatingTextSize = typedArray.getDimension(
				R.styleable.HintErrorInputLayout_floating_text_size,
				defaultSizeArray.getDimension(0, floatingTextSize) / density);
		// apply
		hintView.setTextAppearance(contextRef.get(), defaultStyle);
		TypedArray errorSizeArray = contextRef.get().obtainStyledAttributes(
				errorStyle, new int[] { android.R.attr.textSize });
		errorTextSize = errorSizeArray.getDimension(0, floatingTextSize);
		// Caps the error size; at density 2 an error style of 30 px becomes 24 px.
		errorTextSize = errorTextSize > density * 12 ? density * 12
				: errorTextSize;
		// Falls back to twice floatingTextSize when the default style has no textSize.
		hintTextSize = defaultSizeArray.getDimension(0, floatingTextSize * 2);
		// recycle
		typedArray.recycle();
		defaultSizeArray.recycle();
		errorSizeArray.recycle();
	}

	/**
	 * Show the input hint as an error; simply pass in a null value to clear the
	 * error.
	 * 
	 * @param error
	 *            the error message, or null to clear the error
	 */
	public void setError(CharSequence error) {
		if (error == null) {
			errorShown = false;
			setHint(hintText);
			hintView.setTextAppearance(contextRef.get(), defaultStyle);
			// The tint is read after setTextAppearance, so the field background takes the color of
			// the style just applied.
			tintBackground(hintView.getTextColors().getDefaultColor());
		} else {
			errorShown = true;
			hintView.setText(error);
			hintView.setTextAppearance(contextRef.get(), errorStyle);
			tintBackground(hintView.getTextColors().getDefaultColor());
		}
		// An error always forces the hint up; clearing an error never lowers it here.
		if (!hintFloating && errorShown) {
			animateHint(true);
		} else if (hintFloating && error == null) {
			// When clearing while floating, the error style's size is applied again so the floated
			// hint keeps the floated size after the default style has been set.
			TypedArray errorSizeArray = contextRef.get().obtainStyledAttributes(
					errorStyle, new int[] { android.R.attr.textSize });
			hintView.setTextSize(errorSizeArray.getDimension(0,
					floatingTextSize) / density);
			errorSizeArray.recycle();
		}
	}

	private void tintBackground(int color) {
		// mutate keeps the color filter from reaching other views that share this drawable's
		// state.
		editText.getBackground().mutate()
				.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Register an {@link View.OnFocusChangeListener} that is called when the
	 * {@link EditText} attached to this layout has its focus changed.
	 *
	 * @param listener
	 *            the focus change listener to register
	 */
	public void setEditTextFocusChangeListener(
			final View.OnFocusChangeListener listener) {
		// Wraps the listener that is currently set, normally the one from setupListeners, so the
		// hint logic still runs first; this needs onFinishInflate to have run.
		final View.OnFocusChangeListener originalListener = editText
				.getOnFocusChangeListener();
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(final View view, final boolean hasFocus) {
				originalListener.onFocusChange(view, hasFocus);
				// The caller's listener is delayed by animationDuration so that it fires after the
				// hint animation.
				new Handler().postDelayed(new Runnable() {

					public void run() {
						listener.onFocusChange(view, hasFocus);
					}
				}, animationDuration);
			}
		});
	}

	@Override
	public void setTag(Object tag) {
		// Tags are stored on the EditText, not on this layout.
		editText.setTag(tag);
	}

	@Override
	public Object getTag() {
		return editText.getTag();
	}

	/**
	 * See {@link EditText#setHint(CharSequence)}.
	 * 
	 * @param hint
	 *            the hint text
	 */
	public void setHint(CharSequence hint) {
		// Kept so that setError(null) can restore the hint after an error message replaced it.
		this.hintText = hint;
		hintView.setText(hint);
	}

	/**
	 * See {@link EditText#setText(CharSequence)}.
	 * 
	 * @param text
	 *            the text
	 */
	public void setText(CharSequence text) {
		if (text == null) {
			return;
		}

		// Whitespace-only text does not float the hint here, but the TextWatcher still floats it
		// because its length is above zero.
		if (!text.toString().trim().isEmpty() && !hintFloating) {
			animateHint(true);
		}
		editText.setText(text);
	}

	public void setCursorPosition(int position) {
		// Negative positions are ignored and positions past the end are clamped; with text "abc",
		// position 7 selects 3.
		if (position >= 0 && this.editText.getText().toString() != null) {
			if (position < this.editText.getText().toString().length()) {
				this.editText.setSelection(position);
			} else {
				this.editText.setSelection(this.editText.getText().toString()
						.length());
			}
		}
	}

	/**
	 * See {@link EditText#getText()}.
	 * 
	 * @return the text
	 */
	public Editable getText() {
		return editText.getText();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the inner EditText is enabled or disabled; this layout's own enabled state is left
		// unchanged.
		editText.setEnabled(enabled);
	}

	public boolean isEmpty() {
		if (editText != null && editText.getText() != null) {
			// Whitespace-only text counts as empty; the method returns false before the EditText
			// is attached.
			return editText.getText().toString().trim().isEmpty();
		}
		return false;
	}

	public T getEditText() {
		return editText;
	}

	public void addTextChangedListener(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}

	public void removeTextChangedListener(TextWatcher watcher) {
		editText.removeTextChangedListener(watcher);
	}

	public void setFilters(InputFilter[] filters) {
		editText.setFilters(filters);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
		editText.setOnEditorActionListener(actionListener);
	}

	private void setupListeners() {
		// restingHintY is still 0 at this point because onMeasure has not run; onMeasure
		// repositions the hint.
		hintView.setY(restingHintY);
		final HintErrorInputLayout<T> owner = this;
		hintView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (!isHintFloating(owner) && getEditText(owner) != null) {
					getEditText(owner).requestFocus();
				}
			}
		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// On gaining focus, an empty field without an error floats the hint.
					if (getEditText(owner).getText().toString().trim().isEmpty()
							&& !isErrorShown(owner) && !isHintFloating(owner)) {
						animateHint(true);
					}
				} else {
					if (getEditText(owner).getText().toString().trim().isEmpty()
							&& !isErrorShown(owner)) {
						// On losing focus, an empty field without an error flips the hint to the
						// opposite of its current state.
						animateHint(!isHintFloating(owner));
					}
				}
			}
		});

		hintView.bringToFront();
	}

	private void animateHint(final boolean out) {
		final HintErrorInputLayout<T> owner = this;
		// Posted so that the checks and animation run later on the UI thread, after the current
		// pass, using the latest measured positions.
		post(new Runnable() {

			public void run() {
				// Already in the requested state, so nothing happens.
				if (out == isHintFloating(owner)) {
					return;
				}
				// Reached only when lowering is requested; a floating hint stays up while the
				// field has text.
				if (isHintFloating(owner)
						&& !TextUtils.isEmpty(getText())) {
					return;
				}
				AnimatorSet animatorSet = new AnimatorSet();
				ObjectAnimator translateAnimator;
				ValueAnimator fontAnimator;
				if (!isHintFloating(owner)) {
					// Animates the property named by ah.a(6446) from the resting to the floated Y,
					// together with the size from the current size to errorTextSize.
					translateAnimator = ObjectAnimator.ofFloat(getHintView(owner),
							ah.a(6446), getRestingHintY(owner),
							getFloatedHintY(owner));
					fontAnimator = ValueAnimator.ofFloat(getHintView(owner)
							.getTextSize(), getErrorTextSize(owner));
					// The flag flips at once, before the animation ends, so calls made during the
					// animation see the new state.
					setHintFloating(owner, true);
				} else {
					translateAnimator = ObjectAnimator.ofFloat(getHintView(owner),
							ah.a(6446), getFloatedHintY(owner),
							getRestingHintY(owner));
					fontAnimator = ValueAnimator.ofFloat(getHintView(owner)
							.getTextSize(), getHintTextSize(owner));
					setHintFloating(owner, false);
				}
				translateAnimator.setDuration(getAnimationDuration(owner));
				fontAnimator.setDuration(getAnimationDuration(owner));
				fontAnimator
						.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							public void onAnimationUpdate(
									ValueAnimator animation) {
								float textSize = (Float) animation
										.getAnimatedValue();
								// Animated values are in pixels, while setTextSize(float) takes
								// scaled units, hence the division; 24 px at density 2 becomes 12.
								getHintView(owner).setTextSize(
										textSize / getDensity(owner));
							}
						});
				animatorSet.playTogether(translateAnimator, fontAnimator);
				animatorSet.start();
				getHintView(owner).bringToFront();
			}
		});
	}

	// save/restore

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// The flags are stored as errorShown and then hintFloating; the hints are the text
		// currently shown (the error message while an error is up) and then the plain hint.
		return new PropertyState(superState, new boolean[] { errorShown,
				hintFloating }, new CharSequence[] { hintView.getText(),
				hintText }, editText.getText());
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof PropertyState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		PropertyState propertyState = (PropertyState) state;
		super.onRestoreInstanceState(propertyState.getSuperState());

		// Setting the text fires the TextWatcher, which floats the hint when the text is
		// non-empty.
		editText.setText(propertyState.text);
		if (propertyState.flags[0]) {
			// Restores the saved error message, which also floats the hint.
			setError(propertyState.hints[0]);
		} else {
			hintText = propertyState.hints[1];
			setError(null);

			if (propertyState.text != null && propertyState.text.length() != 0) {
				// When no error was saved, the hint is moved only for non-empty text whose
				// floating state differs from the saved one.
				if (hintFloating != propertyState.flags[1]) {
					animateHint(!hintFloating);
				}
			}
		}
	}

	/**
	 * Carries the view's state through a Parcel inside a Bundle that is written after the
	 * superclass state.
	 */
	static class PropertyState extends BaseSavedState {
		public boolean[] flags;
		public CharSequence[] hints;
		public CharSequence text;

		public PropertyState(Parcelable superState, boolean[] flags,
				CharSequence[] texts, CharSequence text) {
			super(superState);
			this.flags = flags;
			this.hints = texts;
			this.text = text;
		}

		public PropertyState(Parcel source) {
			super(source);
			Bundle bundle = source.readBundle();
			// Each key read here must match the key writeToParcel uses for the same field.
			this.flags = bundle.getBooleanArray(ah.a(2434));
			this.hints = bundle.getCharSequenceArray("PROPERTY_STATE_HINTS");
			this.text = bundle.getCharSequence("PROPERTY_STATE_TEXT");
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The superclass state is written first because the Parcel constructor reads it first
			// through super(source).
			super.writeToParcel(out, flags);
			Bundle bundle = new Bundle();
			bundle.putBooleanArray("PROPERTY_STATE_PROPERTIES", this.flags);
			bundle.putCharSequenceArray("PROPERTY_STATE_HINTS", this.hints);
			bundle.putCharSequence("PROPERTY_STATE_TEXT", this.text);
			out.writeBundle(bundle);
		}

		/**
		 * The Parcelable machinery uses CREATOR to rebuild saved state.
		 */
		public static final Creator<PropertyState> CREATOR = new Creator<PropertyState>() {

			public PropertyState createFromParcel(Parcel source) {
				return new PropertyState(source);
			}

			public PropertyState[] newArray(int size) {
				return new PropertyState[size];
			}
		};
	}

	// other public api

	/**
	 * See {@link EditText#setTypeface(Typeface)}.
	 * 
	 * @param typeface
	 *            the desired typeface
	 */
	public void setTypeface(Typeface typeface) {
		editText.setTypeface(typeface);
	}

	/**
	 * Sorts out the keyboard options - like next or done
	 * 
	 * @param imeAction
	 *            the IME options
	 */
	public void setImeOptions(int imeAction) {
		editText.setImeOptions(imeAction);
	}

	/**
	 * Activate the focus in a input field
	 */
	public void setFocus() {
		if (editText != null) {
			editText.requestFocus();
		}
	}

	public void setVisible(boolean isVisible) {
		// GONE removes the view from layout, not only from the screen.
		setVisibility(isVisible ? View.VISIBLE : View.GONE);
		editText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	// getters/setters

	public static TextView getHintView(
			HintErrorInputLayout<? extends EditText> instance) {
		// These static accessors take the instance explicitly; the runnable in animateHint and the
		// listeners in setupListeners read and write state through them using the captured owner.
		return instance.hintView;
	}

	public static int getAnimationDuration(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.animationDuration;
	}

	public static float getRestingHintY(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.restingHintY;
	}

	public static float getFloatedHintY(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.floatedHintY;
	}

	public static float getDensity(HintErrorInputLayout<? extends EditText> instance) {
		return instance.density;
	}

	public static float getHintTextSize(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.hintTextSize;
	}

	public static float getErrorTextSize(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.errorTextSize;
	}

	public static boolean isHintFloating(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.hintFloating;
	}

	public static boolean setHintFloating(
			HintErrorInputLayout<? extends EditText> instance,
			boolean hintFloating) {
		// Returns the value that was just assigned.
		return instance.hintFloating = hintFloating;
	}

	public static EditText getEditText(HintErrorInputLayout<? extends EditText> instance) {
		return instance.editText;
	}

	public static void animateHint(
			HintErrorInputLayout<? extends EditText> instance, boolean out) {
		// Delegates to the private animateHint, which posts the animation to run later.
		instance.animateHint(out);
	}

	public static boolean isErrorShown(
			HintErrorInputLayout<? extends EditText> instance) {
		return instance.errorShown;
	}

}
