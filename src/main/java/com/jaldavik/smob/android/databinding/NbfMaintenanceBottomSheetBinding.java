/*
 * Wraps the maintenance bottom sheet layout, whose ConstraintLayout root holds a close button, a
 * LinearLayout for entries, a title text and a handle view. inflate creates the tree and passes
 * its root to bind. bind resolves the four children by id in a fixed order and builds the binding
 * only once all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that was missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfMaintenanceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnCloseDialog;

  @NonNull
  public final LinearLayout llMaintenanceEntries;

  @NonNull
  public final TextView tvMaintenanceSheetTitle;

  /**
   * Typed as plain View, so any view class with the id v_handle matches, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View vHandle;

  private NbfMaintenanceBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnCloseDialog, @NonNull LinearLayout llMaintenanceEntries,
      @NonNull TextView tvMaintenanceSheetTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.llMaintenanceEntries = llMaintenanceEntries;
    this.tvMaintenanceSheetTitle = tvMaintenanceSheetTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfMaintenanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached; it
    // has to be added somewhere before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfMaintenanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the sheet's own ConstraintLayout rather than
    // parent; bind and getRoot both rely on that root.
    View root = inflater.inflate(R.layout.nbf_maintenance_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfMaintenanceBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_close_dialog;
      SecondaryButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_entries;
      LinearLayout llMaintenanceEntries = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceEntries == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_sheet_title;
      TextView tvMaintenanceSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceSheetTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new NbfMaintenanceBottomSheetBinding((ConstraintLayout) rootView, btnCloseDialog,
          llMaintenanceEntries, tvMaintenanceSheetTitle, vHandle);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // package:type/name string, which is appended to the StringTable text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13738).concat(missingId));
  }
}
