/*
 * Gives typed access to the dialog_select_tan_mode layout: a RadioGroup of modes and an info
 * TextView under a ConstraintLayout root. inflate creates the layout and forwards its root to
 * bind. bind checks both ids before building the binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSelectTanModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgTanModes;

  @NonNull
  public final TextView tvInfo;

  private DialogSelectTanModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup rgTanModes, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.rgTanModes = rgTanModes;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTanModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that root is the inflated layout rather than parent. The explicit addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_tan_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTanModeBinding bind(@NonNull View rootView) {
    int id;
    // rg_tan_modes is checked first. If it is missing, id still holds its value at the break and
    // tv_info is never looked up.
    missingId: {
      id = R.id.rg_tan_modes;
      RadioGroup rgTanModes = ViewBindings.findChildViewById(rootView, id);
      if (rgTanModes == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new DialogSelectTanModeBinding((ConstraintLayout) rootView, rgTanModes, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a StringTable entry plus the resource name of the failed id.
    throw new NullPointerException(StringTable.get(15030).concat(missingId));
  }
}
