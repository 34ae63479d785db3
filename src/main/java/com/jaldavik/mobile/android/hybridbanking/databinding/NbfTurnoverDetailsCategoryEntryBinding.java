/*
 * Holds typed references to the turnover details category entry layout: its ConstraintLayout root
 * and eight views below it. Callers obtain an instance from inflate, which inflates the layout and
 * calls bind, or from bind on a root they already have. bind searches for the eight views in field
 * order, stops at the first one missing and throws a NullPointerException carrying its resource
 * name. clTransactionDetailSingleInformationEntry is filled with the root rather than found by a
 * search.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsCategoryEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPill;

  /**
   * This is the same object as rootView, because bind stores the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clTransactionDetailSingleInformationEntry;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvNoContentTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vNewIndicator;

  private NbfTurnoverDetailsCategoryEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPill,
      @NonNull ConstraintLayout clTransactionDetailSingleInformationEntry,
      @NonNull ImageView ivEdit, @NonNull ImageView ivIcon, @NonNull TextView tvCategoryName,
      @NonNull TextView tvNoContentTitle, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull View vNewIndicator) {
    this.rootView = rootView;
    this.clPill = clPill;
    this.clTransactionDetailSingleInformationEntry = clTransactionDetailSingleInformationEntry;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.tvCategoryName = tvCategoryName;
    this.tvNoContentTitle = tvNoContentTitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vNewIndicator = vNewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. Attaching is left to the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_turnover_details_category_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsCategoryEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its search, so whichever check breaks out leaves id at the
    // missing view. For example, with both iv_edit and tv_title absent, iv_edit is reported.
    missingId: {
      id = R.id.cl_pill;
      ConstraintLayout clPill = ViewBindings.findChildViewById(rootView, id);
      if (clPill == null) {
        break missingId;
      }

      // id is not changed here, because findChildViewById only searches below the root, so the
      // root is cast instead of looked up. A root that is not a ConstraintLayout fails with
      // ClassCastException at this point.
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

      id = R.id.tv_no_content_title;
      TextView tvNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContentTitle == null) {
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

      id = R.id.v_new_indicator;
      View vNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewIndicator == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsCategoryEntryBinding((ConstraintLayout) rootView, clPill,
          clTransactionDetailSingleInformationEntry, ivEdit, ivIcon, tvCategoryName,
          tvNoContentTitle, tvTitle, vDivider, vNewIndicator);
    }
    // The message is a StringTable entry followed by the full resource name of the missing ID, for
    // example one ending in id/iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15041).concat(missingId));
  }
}
