/*
 * Wraps a ConstraintLayout inflated from nbf_turnover_details_category and exposes its edit icon,
 * icon, category name, title and divider child views as typed fields. Both inflate overloads end
 * in bind, which looks the children up in a fixed order and either builds an instance or throws
 * naming the first missing id. clTransactionDetailSingleInformationEntry is not a looked-up child
 * but the root itself, so it and getRoot return the same object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTransactionDetailSingleInformationEntry;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private NbfTurnoverDetailsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTransactionDetailSingleInformationEntry,
      @NonNull ImageView ivEdit, @NonNull ImageView ivIcon, @NonNull TextView tvCategoryName,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clTransactionDetailSingleInformationEntry = clTransactionDetailSingleInformationEntry;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.nbf_turnover_details_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout clTransactionDetailSingleInformationEntry = (ConstraintLayout) rootView;

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsCategoryBinding((ConstraintLayout) rootView,
          clTransactionDetailSingleInformationEntry, ivEdit, ivIcon, tvCategoryName, tvTitle,
          vDivider);
    }
    // If, say, iv_edit and iv_icon exist but tv_category_name does not, id is
    // R.id.tv_category_name here. Its full resource name follows the string-table entry in the
    // message, and tv_title and v_divider are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3340).concat(missingId));
  }
}
