/*
 * Binds the date picker dialog layout to its two TextButtons and its DatePicker. inflate creates
 * the tree, optionally adds it to a parent, and passes the root to bind. bind checks
 * dialog_button_left, dialog_button_right and dialog_datePicker in that order. It throws a
 * NullPointerException naming the first one that is absent; otherwise it returns a binding whose
 * root is a ConstraintLayout.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;

import app.strings.StringTable;

public final class BaseDatepickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextButton dialogButtonLeft;

  @NonNull
  public final TextButton dialogButtonRight;

  @NonNull
  public final DatePicker dialogDatePicker;

  private BaseDatepickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextButton dialogButtonLeft, @NonNull TextButton dialogButtonRight,
      @NonNull DatePicker dialogDatePicker) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogDatePicker = dialogDatePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDatepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_datepicker_dialog, parent, false);
    // parent must be non-null when attachToParent is true. It is attached here because the inflate
    // call above passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDatepickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the id that failed.
    missingId: {
      id = R.id.dialog_button_left;
      TextButton dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      TextButton dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      // The resource name is dialog_datePicker, in mixed case, unlike the other ids in this
      // layout; the field name follows it as dialogDatePicker.
      id = R.id.dialog_datePicker;
      DatePicker dialogDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogDatePicker == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views. The cast assumes the layout's
      // root element is a ConstraintLayout.
      return new BaseDatepickerDialogBinding((ConstraintLayout) rootView, dialogButtonLeft,
          dialogButtonRight, dialogDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses StringTable entry 7124 as the message prefix.
    throw new NullPointerException(StringTable.get(7124).concat(missingId));
  }
}
