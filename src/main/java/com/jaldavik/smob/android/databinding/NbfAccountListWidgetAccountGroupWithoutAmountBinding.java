/*
 * Binds the nbf_account_list_widget_account_group_without_amount layout, a LinearLayout root
 * holding a ConstraintLayout group header, a forward-arrow image and a title text. inflate
 * produces the root and bind resolves the three children by id. llAccountListWidget is the root
 * itself rather than a child. Any missing child makes bind throw instead of returning a partial
 * binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountListWidgetAccountGroupWithoutAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  @NonNull
  public final ImageView ivForwardArrow;

  /**
   * This refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llAccountListWidget;

  @NonNull
  public final TextView tvTitleGroup;

  private NbfAccountListWidgetAccountGroupWithoutAmountBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGroupHeader, @NonNull ImageView ivForwardArrow,
      @NonNull LinearLayout llAccountListWidget, @NonNull TextView tvTitleGroup) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.ivForwardArrow = ivForwardArrow;
    this.llAccountListWidget = llAccountListWidget;
    this.tvTitleGroup = tvTitleGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupWithoutAmountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupWithoutAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached so that bind receives it rather than the parent. It
    // is added to parent afterwards only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.nbf_account_list_widget_account_group_without_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListWidgetAccountGroupWithoutAmountBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.cl_group_header;
      ConstraintLayout clGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      id = R.id.iv_forward_arrow;
      ImageView ivForwardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardArrow == null) {
        break missingId;
      }

      // Taken by cast because the lookup helper does not match the root view itself. It sits
      // between lookups but sets no id, so a break at tv_title_group still reports tv_title_group.
      // A non-LinearLayout root throws ClassCastException here once the first two lookups pass.
      LinearLayout llAccountListWidget = (LinearLayout) rootView;

      id = R.id.tv_title_group;
      TextView tvTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      return new NbfAccountListWidgetAccountGroupWithoutAmountBinding((LinearLayout) rootView, clGroupHeader,
          ivForwardArrow, llAccountListWidget, tvTitleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with iv_forward_arrow absent, the break happens before the cast and id holds
    // R.id.iv_forward_arrow. Its resource name is placed after the StringTable prefix in the
    // exception message.
    throw new NullPointerException(StringTable.get(18694).concat(missingId));
  }
}
