/*
 * Wraps a layout whose root is a single TextView, so bind does no child lookups and exposes that
 * one view both as getRoot() and as tvTitle.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbExpandableViewDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private MkbExpandableViewDefaultHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbExpandableViewDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbExpandableViewDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that the TextView root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.mkb_expandable_view_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbExpandableViewDefaultHeaderBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this explicit check is the only source of the
    // NullPointerException; its message comes from StringTable and carries no id.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(17957));
    }

    // The root itself is the title; the cast throws ClassCastException if the inflated root is not
    // a TextView.
    TextView tvTitle = (TextView) rootView;

    return new MkbExpandableViewDefaultHeaderBinding((TextView) rootView, tvTitle);
  }
}
