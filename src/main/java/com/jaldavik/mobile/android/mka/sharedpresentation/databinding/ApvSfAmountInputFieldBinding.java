/*
 * Binds the amount input field layout, whose root is itself a TextInputLayout, to typed view
 * fields. Both inflate overloads end in bind. bind looks up the edit text by id, and if it is
 * absent it throws an exception that names the missing id.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ApvSfAmountInputFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText tiet;

  @NonNull
  public final TextInputLayout til;

  private ApvSfAmountInputFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText tiet, @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.tiet = tiet;
    this.til = til;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApvSfAmountInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApvSfAmountInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so the returned view is the layout's own root, which bind needs, and any
    // attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.apv_sf_amount_input_field, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApvSfAmountInputFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tiet;
      TextInputEditText tiet = ViewBindings.findChildViewById(rootView, id);
      if (tiet == null) {
        break missingId;
      }

      // til is not looked up, because the root view itself is the layout, so til and getRoot()
      // return the same object.
      TextInputLayout til = (TextInputLayout) rootView;

      return new ApvSfAmountInputFieldBinding((TextInputLayout) rootView, tiet, til);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13891).concat(missingId));
  }
}
