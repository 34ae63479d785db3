/*
 * Binds one maintenance entry row, a ConstraintLayout with a title text and a body text. inflate
 * builds the row from its layout, and bind resolves both TextViews by id, text first and title
 * second, before the binding is built. If either is absent, bind throws a NullPointerException
 * naming it.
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

public final class NbfMaintenanceBottomSheetEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMaintenanceEntryText;

  @NonNull
  public final TextView tvMaintenanceEntryTitle;

  private NbfMaintenanceBottomSheetEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMaintenanceEntryText, @NonNull TextView tvMaintenanceEntryTitle) {
    this.rootView = rootView;
    this.tvMaintenanceEntryText = tvMaintenanceEntryText;
    this.tvMaintenanceEntryTitle = tvMaintenanceEntryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMaintenanceBottomSheetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created detached and unparented, so it must be added to a
    // container separately, for example through the three-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMaintenanceBottomSheetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps inflate returning the row's own root, which bind casts and stores, even when a parent
    // is given.
    View root = inflater.inflate(R.layout.nbf_maintenance_bottom_sheet_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMaintenanceBottomSheetEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tv_maintenance_entry_text;
      TextView tvMaintenanceEntryText = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceEntryText == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_entry_title;
      TextView tvMaintenanceEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceEntryTitle == null) {
        break missingId;
      }

      return new NbfMaintenanceBottomSheetEntryBinding((ConstraintLayout) rootView,
          tvMaintenanceEntryText, tvMaintenanceEntryTitle);
    }
    // Example: tv_maintenance_entry_text is found and tv_maintenance_entry_title is absent, so id
    // holds the title's id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2290).concat(missingId));
  }
}
