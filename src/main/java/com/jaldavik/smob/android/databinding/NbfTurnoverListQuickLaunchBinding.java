/*
 * Wraps the quick-launch slot of the turnover list, whose layout is a single FrameLayout. bind
 * does no child lookup, because the only exposed view is the root itself.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverListQuickLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private NbfTurnoverListQuickLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListQuickLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListQuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_turnover_list_quick_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListQuickLaunchBinding bind(@NonNull View rootView) {
    // The explicit null check gives a StringTable message in place of a later failure on the cast.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(12866));
    }

    // flContent and the root are the same object, so getRoot() == flContent.
    FrameLayout flContent = (FrameLayout) rootView;

    return new NbfTurnoverListQuickLaunchBinding((FrameLayout) rootView, flContent);
  }
}
