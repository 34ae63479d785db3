/*
 * Binds the nbf_section_entry_credit_data layout: a ConstraintLayout root holding two label/value
 * pairs of TextViews plus a legend TextView. Both inflate overloads end in bind, which finds the
 * five text children in order and then reuses the root as a sixth field. Because linearLayout2 is
 * the root, it and getRoot() return the same object, so changes made through either one affect the
 * same view.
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

public final class NbfSectionEntryCreditDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryDataLabel1;

  @NonNull
  public final TextView entryDataLabel2;

  @NonNull
  public final TextView entryDataLegend;

  @NonNull
  public final TextView entryDataValue1;

  @NonNull
  public final TextView entryDataValue2;

  @NonNull
  public final ConstraintLayout linearLayout2;

  private NbfSectionEntryCreditDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryDataLabel1, @NonNull TextView entryDataLabel2,
      @NonNull TextView entryDataLegend, @NonNull TextView entryDataValue1,
      @NonNull TextView entryDataValue2, @NonNull ConstraintLayout linearLayout2) {
    this.rootView = rootView;
    this.entryDataLabel1 = entryDataLabel1;
    this.entryDataLabel2 = entryDataLabel2;
    this.entryDataLegend = entryDataLegend;
    this.entryDataValue1 = entryDataValue1;
    this.entryDataValue2 = entryDataValue2;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSectionEntryCreditDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSectionEntryCreditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_section_entry_credit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSectionEntryCreditDataBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.entry_data_label1;
      TextView entryDataLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (entryDataLabel1 == null) {
        break missingId;
      }

      id = R.id.entry_data_label2;
      TextView entryDataLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (entryDataLabel2 == null) {
        break missingId;
      }

      id = R.id.entry_data_legend;
      TextView entryDataLegend = ViewBindings.findChildViewById(rootView, id);
      if (entryDataLegend == null) {
        break missingId;
      }

      id = R.id.entry_data_value1;
      TextView entryDataValue1 = ViewBindings.findChildViewById(rootView, id);
      if (entryDataValue1 == null) {
        break missingId;
      }

      id = R.id.entry_data_value2;
      TextView entryDataValue2 = ViewBindings.findChildViewById(rootView, id);
      if (entryDataValue2 == null) {
        break missingId;
      }

      // The root layout itself is also exposed as linearLayout2.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as linearLayout2. No lookup can fail
      // for it, so a root that is not a ConstraintLayout fails at the cast with a
      // ClassCastException rather than through the missing-id path.
      return new NbfSectionEntryCreditDataBinding((ConstraintLayout) rootView, entryDataLabel1,
          entryDataLabel2, entryDataLegend, entryDataValue1, entryDataValue2, linearLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17211).concat(missingId));
  }
}
