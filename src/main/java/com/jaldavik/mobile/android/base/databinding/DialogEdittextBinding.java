/*
 * Binds a text-input dialog layout, a FrameLayout root holding a Material TextInputLayout and its
 * TextInputEditText, to public final fields. The inflate overloads build the tree and pass its
 * root to bind. bind checks that both children exist, or throws a NullPointerException naming the
 * missing id.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  private DialogEdittextBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // input is looked up before input_layout, so if both are absent the message names input.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogEdittextBinding((FrameLayout) rootView, input, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is string-table entry 58 followed by the missing view's resource name.
    throw new NullPointerException(StringTable.get(58).concat(missingId));
  }
}
