/*
 * Binds the nbf_text_input_field layout: a LinearLayout root with a Material TextInputLayout and
 * TextInputEditText, plus an error row made of a LinearLayout, an ImageView and a TextView. llRoot
 * is the root itself. Both inflate overloads end in bind. bind looks up five children in a fixed
 * order and builds the binding only if all exist. Otherwise it throws naming the first missing ID.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

public final class NbfTextInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llError;

  /**
   * Not looked up by ID: bind assigns the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextInputEditText tiet;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextView tvError;

  private NbfTextInputFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError,
      @NonNull LinearLayout llError, @NonNull LinearLayout llRoot, @NonNull TextInputEditText tiet,
      @NonNull TextInputLayout til, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.llError = llError;
    this.llRoot = llRoot;
    this.tiet = tiet;
    this.til = til;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTextInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTextInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root for bind. A true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.nbf_text_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTextInputFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      // The root cast sits after the iv_error and ll_error lookups, so a root of the wrong type
      // fails with ClassCastException only once both were found.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new NbfTextInputFieldBinding((LinearLayout) rootView, ivError, llError, llRoot, tiet,
          til, tvError);
    }
    // For example, if iv_error, ll_error and tiet are found but til is not, id holds R.id.til and
    // the message ends with its resource name. The later tv_error lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18220).concat(missingId));
  }
}
