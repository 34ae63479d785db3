/*
 * Wraps a FrameLayout inflated from nbf_turnover_details_group_header and exposes the header row,
 * toggle arrow and group title found under it as typed fields. The inflate overloads end in bind,
 * which looks up cl_group_header, iv_toggle_arrow and tv_title_group in that order and either
 * builds an instance or throws naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, unlike clGroupHeader in NbfTurnoverListGroupHeaderBinding, which
   * is the root itself; here its type is LinearLayout.
   */
  @NonNull
  public final LinearLayout clGroupHeader;

  @NonNull
  public final ImageView ivToggleArrow;

  @NonNull
  public final TextView tvTitleGroup;

  private NbfTurnoverDetailsGroupHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clGroupHeader, @NonNull ImageView ivToggleArrow,
      @NonNull TextView tvTitleGroup) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.ivToggleArrow = ivToggleArrow;
    this.tvTitleGroup = tvTitleGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.nbf_turnover_details_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsGroupHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cl_group_header;
      // The generic result is cast to the declared type on assignment, so a cl_group_header that
      // is not a LinearLayout fails with ClassCastException here instead of reaching the null
      // check.
      LinearLayout clGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      id = R.id.iv_toggle_arrow;
      ImageView ivToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleArrow == null) {
        break missingId;
      }

      id = R.id.tv_title_group;
      TextView tvTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsGroupHeaderBinding((FrameLayout) rootView, clGroupHeader,
          ivToggleArrow, tvTitleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6557).concat(missingId));
  }
}
