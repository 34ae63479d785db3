/*
 * Gives typed access to the dialog_sheet_default_text layout: primary and secondary buttons, text
 * and title views, a NestedScrollView and a handle view under a ConstraintLayout root. Either
 * inflate overload creates the layout and forwards its root to bind. bind searches the six ids in
 * a fixed order, and only when all are found does it construct the binding. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DialogSheetDefaultTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnCloseHint;

  @NonNull
  public final SecondaryButton btnCloseHintSecondary;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View vHandle;

  private DialogSheetDefaultTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnCloseHint, @NonNull SecondaryButton btnCloseHintSecondary,
      @NonNull TextView infoText, @NonNull TextView infoTitle,
      @NonNull NestedScrollView scrollView, @NonNull View vHandle) {
    this.rootView = rootView;
    this.btnCloseHint = btnCloseHint;
    this.btnCloseHintSecondary = btnCloseHintSecondary;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
    this.scrollView = scrollView;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetDefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetDefaultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which bind needs, while parent
    // still supplies layout params. The later addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_sheet_default_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetDefaultTextBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_close_hint, btn_close_hint_secondary, info_text, info_title, scrollView,
    // v_handle. If the first four are found but scrollView is not, id ends as R.id.scrollView and
    // v_handle is never checked.
    missingId: {
      id = R.id.btn_close_hint;
      // The lookup's generic return type is inferred from this variable, so a view of another type
      // with this id would fail with ClassCastException rather than return null.
      PrimaryButton btnCloseHint = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHint == null) {
        break missingId;
      }

      id = R.id.btn_close_hint_secondary;
      SecondaryButton btnCloseHintSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHintSecondary == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so it must match the layout
      // exactly as written.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException for any other root.
      return new DialogSheetDefaultTextBinding((ConstraintLayout) rootView, btnCloseHint,
          btnCloseHintSecondary, infoText, infoTitle, scrollView, vHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry followed by the resource name of the failed id.
    throw new NullPointerException(StringTable.get(13753).concat(missingId));
  }
}
