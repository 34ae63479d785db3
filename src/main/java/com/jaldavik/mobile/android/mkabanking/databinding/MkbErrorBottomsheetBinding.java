/*
 * Gives typed access to the views of the error bottom-sheet layout, which is rooted in a
 * ConstraintLayout and holds a dismiss button, a Lottie alert animation, title and description
 * texts and a plain View. Both inflate overloads pass the inflated root to bind. bind finds all
 * five children in field order and constructs the instance only if none is missing; otherwise it
 * throws a NullPointerException naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbErrorBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnDismiss;

  @NonNull
  public final LottieAnimationView lavIconAlert;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Plain View type, so the lookup accepts whatever widget carries the v_handle id.
   */
  @NonNull
  public final View vHandle;

  /**
   * Private; only bind constructs instances, after every view has been found.
   */
  private MkbErrorBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnDismiss, @NonNull LottieAnimationView lavIconAlert,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogTitle,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.lavIconAlert = lavIconAlert;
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
  public static MkbErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; parent only
    // contributes layout params, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.mkb_error_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbErrorBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id under test at each step, so a break leaves it pointing at the first missing
    // view.
    missingId: {
      id = R.id.btn_dismiss;
      SecondaryButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.lav_icon_alert;
      LottieAnimationView lavIconAlert = ViewBindings.findChildViewById(rootView, id);
      if (lavIconAlert == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MkbErrorBottomsheetBinding((ConstraintLayout) rootView, btnDismiss, lavIconAlert,
          tvDialogDescription, tvDialogTitle, vHandle);
    }
    // getResourceName gives package:id/entry for that id, which is appended to a StringTable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15527).concat(missingId));
  }
}
