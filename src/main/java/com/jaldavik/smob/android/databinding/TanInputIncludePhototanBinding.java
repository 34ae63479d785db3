/*
 * Gives typed access to the tan_input_include_phototan layout, a LinearLayout root with the
 * LinearLayout ll_tan_medium, the ImageView tan_imageview and the TextView tv_card_number. The
 * inflate overloads create the tree and pass its root to bind. bind resolves those three children
 * in that order and throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputIncludePhototanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTanMedium;

  @NonNull
  public final ImageView tanImageview;

  @NonNull
  public final TextView tvCardNumber;

  private TanInputIncludePhototanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTanMedium, @NonNull ImageView tanImageview,
      @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.llTanMedium = llTanMedium;
    this.tanImageview = tanImageview;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludePhototanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludePhototanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the phototan root rather than parent; the later addView runs only
    // when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.tan_input_include_phototan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludePhototanBinding bind(@NonNull View rootView) {

    // Holds the id of the current lookup so a break reports the right view; with ll_tan_medium
    // present and tan_imageview absent, the message names tan_imageview.
    int id;
    missingId: {
      id = R.id.ll_tan_medium;
      LinearLayout llTanMedium = ViewBindings.findChildViewById(rootView, id);
      if (llTanMedium == null) {
        break missingId;
      }

      id = R.id.tan_imageview;
      ImageView tanImageview = ViewBindings.findChildViewById(rootView, id);
      if (tanImageview == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new TanInputIncludePhototanBinding((LinearLayout) rootView, llTanMedium, tanImageview,
          tvCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10234).concat(missingId));
  }
}
