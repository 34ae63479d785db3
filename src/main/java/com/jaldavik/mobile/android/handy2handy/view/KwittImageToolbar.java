/*
 * Toolbar that shows its title and a round image in child views found by id instead of its
 * built-in title. When it is inflated from XML the children are not yet added while the
 * constructors run, so the lookups are repeated lazily before each title change.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaldavik.mobile.android.handy2handy.R;

public class KwittImageToolbar extends Toolbar {

	private TextView titleTextView;
	private CircleImageView circleImageView;

	public KwittImageToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public KwittImageToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KwittImageToolbar(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Each lookup runs only while the field is still null, so calling init again is cheap once
		// both views are found.
		if (titleTextView == null)
			titleTextView = (TextView) findViewById(R.id.title);
		if (circleImageView == null)
			circleImageView = (CircleImageView) findViewById(R.id.group_image);
	}

	@Override
	public void setTitle(CharSequence title) {
		init();
		// A null title is ignored and leaves the previous text in place.
		if (title != null)
			titleTextView.setText(title);
	}

	@Override
	public void setTitle(int title) {
		init();
		titleTextView.setText(title);
	}
	
	public void setImage(Bitmap bitmap) {
		circleImageView.setContactImage(bitmap);
		circleImageView.setVisibility(View.VISIBLE);
	}
	
	public CircleImageView getCircleImageView() {
		return circleImageView;
	}
}
