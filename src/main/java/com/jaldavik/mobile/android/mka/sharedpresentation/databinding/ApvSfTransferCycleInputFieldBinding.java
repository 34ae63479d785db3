/*
 * Binds the transfer cycle input layout: a LinearLayout root with a title and a value text view.
 * It has the same shape as the date field binding, with the root exposed as llCycleInput.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ApvSfTransferCycleInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCycleInput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ApvSfTransferCycleInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCycleInput, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llCycleInput = llCycleInput;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApvSfTransferCycleInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApvSfTransferCycleInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so root is the inflated
    // layout's own view, which bind expects.
    View root = inflater.inflate(R.layout.apv_sf_transfer_cycle_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApvSfTransferCycleInputFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup so that a break leaves it on the failing id. With tv_title
    // present and tv_value absent, the exception names tv_value.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout llCycleInput = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ApvSfTransferCycleInputFieldBinding((LinearLayout) rootView, llCycleInput, tvTitle,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing child reaches here. The message text comes from StringTable, and the resource
    // name of the missing id is appended to it.
    throw new NullPointerException(StringTable.get(9876).concat(missingId));
  }
}
