/*
 * Inflates the sender-account section layout and binds only its root LinearLayout; it has no child
 * views. bind checks only that a root was given and casts it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputSectionSenderAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransferInputSectionSenderAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputSectionSenderAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputSectionSenderAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_section_sender_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputSectionSenderAccountBinding bind(@NonNull View rootView) {
    // Even though the parameter is marked @NonNull, a null root is rejected here with a
    // NullPointerException carrying the StringTable text. There is no id to name, so the message
    // is only that text.
    if (rootView == null) {
          throw new NullPointerException(StringTable.get(19254));
    }

    // The cast requires the root to be a LinearLayout; any other view type throws
    // ClassCastException.
    return new TransferInputSectionSenderAccountBinding((LinearLayout) rootView);
  }
}
