/*
 * Binds the nbf_text_input_area layout: a LinearLayout root with a Material TextInputLayout, a
 * TextInputEditText and a text-counter TextView. llRoot is the root itself. Both inflate overloads
 * end in bind. bind casts the root, then looks up the three children in order, throwing with the
 * name of the first missing ID.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

public final class NbfTextInputAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView; it is not found by ID.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextInputEditText tiet;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextView tvTextCounter;

  private NbfTextInputAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextInputEditText tiet, @NonNull TextInputLayout til,
      @NonNull TextView tvTextCounter) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tiet = tiet;
    this.til = til;
    this.tvTextCounter = tvTextCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTextInputAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTextInputAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_text_input_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTextInputAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first assigned, so a non-LinearLayout root throws ClassCastException
      // before any lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Both tiet and til are searched for under the root as a whole, not inside one another. The
      // layout may nest them, but each needs its own ID.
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

      id = R.id.tv_text_counter;
      TextView tvTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCounter == null) {
        break missingId;
      }

      return new NbfTextInputAreaBinding((LinearLayout) rootView, llRoot, tiet, til, tvTextCounter);
    }
    // For example, if tiet and til are found but tv_text_counter is not, the message ends with
    // tv_text_counter's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14254).concat(missingId));
  }
}
