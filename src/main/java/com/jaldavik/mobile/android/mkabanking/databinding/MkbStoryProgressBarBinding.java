/*
 * Wraps a layout made of a single ProgressBar, which is both the root and the pbSheet field. The
 * inflate overloads inflate the layout and pass it to bind, which only checks for null and casts.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbStoryProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbSheet;

  private MkbStoryProgressBarBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar pbSheet) {
    this.rootView = rootView;
    this.pbSheet = pbSheet;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbStoryProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbStoryProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ProgressBar itself rather than the
    // parent; the add to parent happens afterwards.
    View root = inflater.inflate(R.layout.mkb_story_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbStoryProgressBarBinding bind(@NonNull View rootView) {
    // A null root throws with StringTable entry 18392 as the whole message; there is no id to
    // append.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(18392));
    }

    // No child lookup: pbSheet and rootView end up as the same ProgressBar, and any other root
    // type throws ClassCastException.
    ProgressBar pbSheet = (ProgressBar) rootView;

    return new MkbStoryProgressBarBinding((ProgressBar) rootView, pbSheet);
  }
}
