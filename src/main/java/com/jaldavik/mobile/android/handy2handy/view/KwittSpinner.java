/*
 * Spinner that runs one optional callback each time it is clicked, before the superclass opens its
 * dropdown, so the caller can prepare the list or react to the opening.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class KwittSpinner extends AppCompatSpinner {

  /**
   * Only one callback is kept; a new one replaces the old, and null turns the hook off.
   */
  public void setOnOpenCallback(OnOpenCallback onOpenCallback) {
    this.onOpenCallback = onOpenCallback;
  }

  private OnOpenCallback onOpenCallback;

  public KwittSpinner(Context context) {
    super(context);
  }

  public KwittSpinner(Context context, int mode) {
    super(context, mode);
  }

  public KwittSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KwittSpinner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public KwittSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
    super(context, attrs, defStyle, mode);
  }

  public KwittSpinner(Context context, AttributeSet attrs, int defStyle, int mode, Resources.Theme popupTheme) {
    super(context, attrs, defStyle, mode, popupTheme);
  }

  public interface OnOpenCallback {
    void onOpen();
  }

  @Override
  public boolean performClick() {
    // The callback runs first, so anything it changes is in place before super.performClick shows
    // the popup.
    if (onOpenCallback != null)
      onOpenCallback.onOpen();

    return super.performClick();
  }
}
