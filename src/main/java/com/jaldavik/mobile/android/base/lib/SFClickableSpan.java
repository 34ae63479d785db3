/*
 * A clickable text span that passes taps to a parameterless callback and can be drawn with or
 * without an underline.
 */
package com.jaldavik.mobile.android.base.lib;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SFClickableSpan extends ClickableSpan {

	public interface OnClickListener {
		public void onClick();
	}

	public SFClickableSpan(OnClickListener listener) {
		mListener = listener;
		this.underlined = true;
	}

	public SFClickableSpan(OnClickListener listener, Boolean underlined) {
		mListener = listener;
		this.underlined = underlined;
	}

	private OnClickListener mListener;
	private Boolean underlined;

	@Override
	public void onClick(View widget) {
		// With no listener, a tap does nothing.
		if (mListener != null) {
			mListener.onClick();
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the underline flag is set on the paint; the one-argument constructor turns it on.
		ds.setUnderlineText(underlined);
	}
}
