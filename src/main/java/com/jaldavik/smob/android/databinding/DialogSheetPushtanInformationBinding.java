/*
 * Gives typed, non-null access to the views of the dialog_sheet_pushtan_information layout: a
 * PrimaryButton, two TextViews and a plain View under a ConstraintLayout root. Every instance
 * comes from bind, called directly or through inflate. The private constructor only stores views
 * that bind has already found and checked.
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

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetPushtanInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnClose;

  @NonNull
  public final TextView textPushtanInfo;

  @NonNull
  public final TextView textPushtanInfoTitle;

  @NonNull
  public final View vHandle;

  private DialogSheetPushtanInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnClose, @NonNull TextView textPushtanInfo,
      @NonNull TextView textPushtanInfoTitle, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textPushtanInfo = textPushtanInfo;
    this.textPushtanInfoTitle = textPushtanInfoTitle;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetPushtanInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetPushtanInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sheet_pushtan_information, parent, false);
    // When attachToParent is false, parent may be null, and the root is returned unattached for
    // the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetPushtanInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      PrimaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_pushtan_info;
      TextView textPushtanInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPushtanInfo == null) {
        break missingId;
      }

      id = R.id.text_pushtan_info_title;
      TextView textPushtanInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPushtanInfoTitle == null) {
        break missingId;
      }

      // v_handle is the same id used by the other dialog sheet bindings. Each search is scoped to
      // this rootView, so the shared id causes no clash.
      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      return new DialogSheetPushtanInformationBinding((ConstraintLayout) rootView, btnClose,
          textPushtanInfo, textPushtanInfoTitle, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName resolves the id left by the failing lookup,
    // and that name is appended to a StringTable prefix.
    throw new NullPointerException(StringTable.get(9629).concat(missingId));
  }
}
