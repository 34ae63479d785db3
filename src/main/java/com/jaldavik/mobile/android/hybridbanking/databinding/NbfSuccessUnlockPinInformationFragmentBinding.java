/*
 * Gives typed access to the five views of the nbf_success_unlock_pin_information_fragment layout:
 * a close button, an icon, a title, a description and a handle view. Either inflate call builds
 * that layout and passes the root to bind. bind fetches each child by id, throws on the first one
 * absent, and otherwise wraps all five with the ConstraintLayout root in a new instance.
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

public final class NbfSuccessUnlockPinInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Typed only as View, so any widget class carrying the v_handle id passes bind, and callers get
   * only the plain View API on it.
   */
  @NonNull
  public final View vHandle;

  private NbfSuccessUnlockPinInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnClose, @NonNull ImageView ivIcon,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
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
  public static NbfSuccessUnlockPinInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the returned root has no parent and no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSuccessUnlockPinInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. That way inflate returns the layout root and
    // not the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.nbf_success_unlock_pin_information_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSuccessUnlockPinInformationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // btn_close is checked first, so a layout lacking every expected view reports btn_close.
      id = R.id.btn_close;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type throws ClassCastException at
      // this cast.
      return new NbfSuccessUnlockPinInformationFragmentBinding((ConstraintLayout) rootView, btnClose,
          ivIcon, tvDialogDescription, tvDialogTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins a StringTable prefix with the resource name of the first id that
    // had no view.
    throw new NullPointerException(StringTable.get(5787).concat(missingId));
  }
}
