/*
 * Binds the date input field layout, a LinearLayout root holding a title and a value text view.
 * inflate always routes through bind. bind checks the two text views in order and throws, naming
 * the first id it cannot find.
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

public final class ApvSfDateInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDateInput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ApvSfDateInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDateInput, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llDateInput = llDateInput;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApvSfDateInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApvSfDateInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent,
    // while still returning the layout's own root view for bind.
    View root = inflater.inflate(R.layout.apv_sf_date_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApvSfDateInputFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. If both tv_title and tv_value are missing, the message names tv_title.
    missingId: {
      // llDateInput is the root cast, not a child lookup, so it and getRoot() are the same view. A
      // root of any other type fails here with ClassCastException, before any lookup.
      LinearLayout llDateInput = (LinearLayout) rootView;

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

      return new ApvSfDateInputFieldBinding((LinearLayout) rootView, llDateInput, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13005).concat(missingId));
  }
}
