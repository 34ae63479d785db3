/*
 * Wraps the protocol-toggle row layout, whose root view is itself a SwitchCompat. bind therefore
 * needs no child lookup, and the root and scToggleProtocol fields refer to the same object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSendProtocolsEntryBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat scToggleProtocol;

  private NbfSendProtocolsEntryBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat scToggleProtocol) {
    this.rootView = rootView;
    this.scToggleProtocol = scToggleProtocol;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSendProtocolsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSendProtocolsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_send_protocols_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSendProtocolsEntryBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit null check is the only guard before the
    // cast; its message is taken from StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(18283));
    }

    // The cast throws ClassCastException if the root is not a SwitchCompat. The same reference is
    // then stored in both fields.
    SwitchCompat scToggleProtocol = (SwitchCompat) rootView;
    return new NbfSendProtocolsEntryBinding((SwitchCompat) rootView, scToggleProtocol);
  }
}
