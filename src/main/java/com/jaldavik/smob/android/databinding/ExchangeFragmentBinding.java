/*
 * Wraps the exchange_fragment layout, whose LinearLayout root is itself the widget container. bind
 * checks the root for null and exposes that same view twice: as the private root and as
 * llWidgetContainer.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ExchangeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWidgetContainer;

  private ExchangeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWidgetContainer) {
    this.rootView = rootView;
    this.llWidgetContainer = llWidgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeFragmentBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite @NonNull. The StringTable message has no resource name,
    // since no child id is involved.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(14902));
    }

    // There is no child lookup: llWidgetContainer and getRoot refer to the same LinearLayout
    // object, so a change made through either one shows in both.
    LinearLayout llWidgetContainer = (LinearLayout) rootView;

    return new ExchangeFragmentBinding((LinearLayout) rootView, llWidgetContainer);
  }
}
