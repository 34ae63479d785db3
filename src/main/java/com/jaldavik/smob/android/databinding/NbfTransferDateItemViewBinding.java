/*
 * Binds the transfer-date list item: a ConstraintLayout root holding a guideline, two icons and
 * four text views. bind searches for the children in a fixed order, stopping at the first missing
 * one and throwing with that view's resource name. The root, which carries its own id, is exposed
 * twice: as getRoot and as a field. Both inflate overloads pass through bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTransferDateItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivRealTimeInfoIcon;

  @NonNull
  public final ImageView ivSelectedIcon;

  /**
   * The same object as rootView, exposed under the root's id so callers can use either name.
   */
  @NonNull
  public final ConstraintLayout rootViewDateTransferItem;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvRealTimeSubText;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSelectedDateTitle;

  private NbfTransferDateItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivRealTimeInfoIcon,
      @NonNull ImageView ivSelectedIcon, @NonNull ConstraintLayout rootViewDateTransferItem,
      @NonNull TextView tvRealTime, @NonNull TextView tvRealTimeSubText,
      @NonNull TextView tvSelectedDate, @NonNull TextView tvSelectedDateTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivRealTimeInfoIcon = ivRealTimeInfoIcon;
    this.ivSelectedIcon = ivSelectedIcon;
    this.rootViewDateTransferItem = rootViewDateTransferItem;
    this.tvRealTime = tvRealTime;
    this.tvRealTimeSubText = tvRealTimeSubText;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedDateTitle = tvSelectedDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTransferDateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTransferDateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item's own root is returned; addView attaches it only when asked
    // and throws on a null parent.
    View root = inflater.inflate(R.layout.nbf_transfer_date_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTransferDateItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The guideline is looked up like any child, so a layout without it fails to bind even
      // though a guideline draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_real_time_info_icon;
      ImageView ivRealTimeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRealTimeInfoIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected_icon;
      ImageView ivSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIcon == null) {
        break missingId;
      }

      // This step assigns no id because no search happens; id keeps R.id.iv_selected_icon until
      // the next lookup overwrites it. A root of another type throws ClassCastException here,
      // after three successful lookups.
      ConstraintLayout rootViewDateTransferItem = (ConstraintLayout) rootView;

      // From here on id is overwritten before each search, so a later break still reports the
      // right view.
      id = R.id.tv_real_time;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_real_time_sub_text;
      TextView tvRealTimeSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeSubText == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Example: if every view but tv_selected_date_title exists, six lookups succeed, this one
      // breaks with id R.id.tv_selected_date_title, and that name ends the exception message.
      id = R.id.tv_selected_date_title;
      TextView tvSelectedDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDateTitle == null) {
        break missingId;
      }

      return new NbfTransferDateItemViewBinding((ConstraintLayout) rootView, guideline,
          ivRealTimeInfoIcon, ivSelectedIcon, rootViewDateTransferItem, tvRealTime, tvRealTimeSubText,
          tvSelectedDate, tvSelectedDateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a StringTable entry with the resource name of the id that failed.
    throw new NullPointerException(StringTable.get(811).concat(missingId));
  }
}
