/*
 * Wraps the progress bars panel layout, whose LinearLayout root also serves as the container for
 * the bars, so rootView and llProgressBarsContainer reference one view. The inflate overloads
 * inflate and pass the result to bind, which checks for null and casts.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbStoryProgressBarsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgressBarsContainer;

  private MkbStoryProgressBarsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgressBarsContainer) {
    this.rootView = rootView;
    this.llProgressBarsContainer = llProgressBarsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbStoryProgressBarsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbStoryProgressBarsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout itself, which bind needs for
    // the cast; the add to parent is done separately.
    View root = inflater.inflate(R.layout.mkb_story_progress_bars_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbStoryProgressBarsPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects a null root with StringTable entry 2050 as the message, without a resource name
      // because nothing is looked up by id.
      throw new NullPointerException(StringTable.get(2050));
    }

    // The container is the root rather than a child, so adding bars to llProgressBarsContainer
    // adds them directly under getRoot(); a non-LinearLayout root throws ClassCastException.
    LinearLayout llProgressBarsContainer = (LinearLayout) rootView;

    return new MkbStoryProgressBarsPanelBinding((LinearLayout) rootView, llProgressBarsContainer);
  }
}
