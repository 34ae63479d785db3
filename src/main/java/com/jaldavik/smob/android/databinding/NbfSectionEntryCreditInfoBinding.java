/*
 * Binds the nbf_section_entry_credit_info layout: a ConstraintLayout root with a label TextView
 * and a value TextView. Both inflate overloads pass the inflated root to bind, which finds the two
 * children once and stores them in the public fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSectionEntryCreditInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryInfoLabel;

  @NonNull
  public final TextView entryInfoValue;

  private NbfSectionEntryCreditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryInfoLabel, @NonNull TextView entryInfoValue) {
    this.rootView = rootView;
    this.entryInfoLabel = entryInfoLabel;
    this.entryInfoValue = entryInfoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSectionEntryCreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSectionEntryCreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_section_entry_credit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSectionEntryCreditInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.entry_info_label;
      TextView entryInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (entryInfoLabel == null) {
        break missingId;
      }

      id = R.id.entry_info_value;
      TextView entryInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (entryInfoValue == null) {
        break missingId;
      }

      return new NbfSectionEntryCreditInfoBinding((ConstraintLayout) rootView, entryInfoLabel,
          entryInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable entry with the resource name appended directly.
    throw new NullPointerException(StringTable.get(5570).concat(missingId));
  }
}
