/*
 * Binds the TAN decision bottom sheet: a ConstraintLayout root holding an avoid button, an OK
 * button, an info text and a handle view. inflate creates the tree and passes it to bind. bind
 * finds the four children by id in order and constructs the binding only after all are found; a
 * missing one ends in a NullPointerException naming its id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbAvoidTanDecisionBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnTanAvoid;

  @NonNull
  public final PrimaryButton btnTanOk;

  @NonNull
  public final TextView tvAvoidTanInfo;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vHandle;

  private MkbAvoidTanDecisionBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnTanAvoid, @NonNull PrimaryButton btnTanOk,
      @NonNull TextView tvAvoidTanInfo, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnTanAvoid = btnTanAvoid;
    this.btnTanOk = btnTanOk;
    this.tvAvoidTanInfo = tvAvoidTanInfo;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbAvoidTanDecisionBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbAvoidTanDecisionBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching afterwards keeps the inflated root as
    // bind's input. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mkb_avoid_tan_decision_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbAvoidTanDecisionBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a failed lookup can name the missing view.
    int id;
    // A break on the first null exits this labeled block, skips construction and lands at the
    // throw, with the id variable still holding the id just tried.
    missingId: {
      id = R.id.btn_tan_avoid;
      SecondaryButton btnTanAvoid = ViewBindings.findChildViewById(rootView, id);
      if (btnTanAvoid == null) {
        break missingId;
      }

      id = R.id.btn_tan_ok;
      PrimaryButton btnTanOk = ViewBindings.findChildViewById(rootView, id);
      if (btnTanOk == null) {
        break missingId;
      }

      id = R.id.tv_avoid_tan_info;
      TextView tvAvoidTanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAvoidTanInfo == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only with all four lookups non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new MkbAvoidTanDecisionBottomSheetFragmentBinding((ConstraintLayout) rootView,
          btnTanAvoid, btnTanOk, tvAvoidTanInfo, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a StringTable entry followed by the resource name. For example, it
    // ends with the package-qualified name of v_handle if only the handle is missing.
    throw new NullPointerException(StringTable.getString(0x4857).concat(missingId));
  }
}
