/*
 * Binds the input field layout, a LinearLayout root containing a TextInputLayout and a
 * TextInputEditText. Both widgets are children found by id, checked tiet first, then til, and the
 * binding is built only if both exist.
 */
package com.jaldavik.mobile.android.mka.sharedpresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.mka.sharedpresentation.R;

import app.strings.StringTable;

public final class ApvSfInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText tiet;

  @NonNull
  public final TextInputLayout til;

  private ApvSfInputFieldBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText tiet,
      @NonNull TextInputLayout til) {
    this.rootView = rootView;
    this.tiet = tiet;
    this.til = til;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApvSfInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApvSfInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives layout params derived from the parent and
    // keeps root as the inflated view itself. The optional addView follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.apv_sf_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApvSfInputFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id assignment comes before its lookup, so the code after the block reports the id that
    // failed. With tiet present and til missing, the message ends in the resource name of til.
    missingId: {
      id = R.id.tiet;
      TextInputEditText tiet = ViewBindings.findChildViewById(rootView, id);
      if (tiet == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      return new ApvSfInputFieldBinding((LinearLayout) rootView, tiet, til);
    }
    // getResourceName turns the int id into its full resource name, which is appended to a message
    // taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17798).concat(missingId));
  }
}
