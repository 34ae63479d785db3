/*
 * Exposes the five views of the nbf_switch_to_pushtan_bottomsheet layout as typed fields: a
 * dismiss button, an alert icon, a title, a description and a handle view. inflate builds the tree
 * and passes its root to bind. bind checks the children one by one, throwing on the first absent
 * id, and otherwise returns an instance holding them with the ConstraintLayout root.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfSwitchToPushtanBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SecondaryButton; bind fails with ClassCastException if the btn_dismiss view is of another
   * class.
   */
  @NonNull
  public final SecondaryButton btnDismiss;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vHandle;

  private NbfSwitchToPushtanBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnDismiss, @NonNull ImageView ivAlertIcon,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivAlertIcon = ivAlertIcon;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSwitchToPushtanBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must attach getRoot() wherever the sheet's
    // content goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSwitchToPushtanBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. parent, when given, only
    // supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.nbf_switch_to_pushtan_bottomsheet, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSwitchToPushtanBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // First in the check order, so a tree with none of these ids is reported as missing
      // btn_dismiss.
      id = R.id.btn_dismiss;
      SecondaryButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_handle;
      // Declared as View, so this lookup cannot fail by class, only by absence.
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout ends in ClassCastException at this cast.
      return new NbfSwitchToPushtanBottomsheetBinding((ConstraintLayout) rootView, btnDismiss,
          ivAlertIcon, tvDialogDescription, tvDialogTitle, vHandle);
    }
    // Only reached after a break; getResourceName maps the failing id to a readable name such as
    // package:id/iv_alert_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15851).concat(missingId));
  }
}
