/*
 * Binds the feedback_support layout, which holds two text-input fields, each with its
 * TextInputLayout wrapper looked up separately. bind checks the four children in a fixed order:
 * email field, email layout, input field, input layout. It stops at the first one not found, so
 * only one missing id is reported per call even if several are absent.
 */
package com.jaldavik.smob.android.databinding;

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
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class FeedbackSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edittextSupportEmail;

  @NonNull
  public final TextInputLayout edittextSupportEmailLayout;

  @NonNull
  public final TextInputEditText edittextSupportInput;

  @NonNull
  public final TextInputLayout edittextSupportInputLayout;

  private FeedbackSupportBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edittextSupportEmail,
      @NonNull TextInputLayout edittextSupportEmailLayout,
      @NonNull TextInputEditText edittextSupportInput,
      @NonNull TextInputLayout edittextSupportInputLayout) {
    this.rootView = rootView;
    this.edittextSupportEmail = edittextSupportEmail;
    this.edittextSupportEmailLayout = edittextSupportEmailLayout;
    this.edittextSupportInput = edittextSupportInput;
    this.edittextSupportInputLayout = edittextSupportInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new root, not parent. Attaching is
    // then done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. On a break, id holds the first missing child's id,
    // and the later lookups never run.
    missingId: {
      id = R.id.edittext_support_email;
      TextInputEditText edittextSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittextSupportEmail == null) {
        break missingId;
      }

      id = R.id.edittext_support_email_layout;
      TextInputLayout edittextSupportEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextSupportEmailLayout == null) {
        break missingId;
      }

      id = R.id.edittext_support_input;
      TextInputEditText edittextSupportInput = ViewBindings.findChildViewById(rootView, id);
      if (edittextSupportInput == null) {
        break missingId;
      }

      id = R.id.edittext_support_input_layout;
      TextInputLayout edittextSupportInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextSupportInputLayout == null) {
        break missingId;
      }

      // Every local reaching this line has passed its null check, which is what lets the fields be
      // declared @NonNull.
      return new FeedbackSupportBinding((LinearLayout) rootView, edittextSupportEmail,
          edittextSupportEmailLayout, edittextSupportInput, edittextSupportInputLayout);
    }
    // For example, if edittext_support_input_layout is missing, the three earlier lookups succeed
    // and id is R.id.edittext_support_input_layout. Its full resource name is then appended to the
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9765).concat(missingId));
  }
}
