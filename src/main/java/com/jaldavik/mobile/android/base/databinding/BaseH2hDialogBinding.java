/*
 * Binds a dialog layout made of two AppCompatButtons, a title and message TextView, and a title
 * row LinearLayout. inflate builds the view tree and passes its root to bind. bind finds the five
 * children in order and builds the binding under a LinearLayout root. It throws a
 * NullPointerException that names the first id it could not resolve.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseH2hDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the dialog_button_left id with other dialog layouts in this package, but here it is
   * bound as an AppCompatButton rather than a TextButton.
   */
  @NonNull
  public final AppCompatButton dialogButtonLeft;

  @NonNull
  public final AppCompatButton dialogButtonRight;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout dialogTitleLayout;

  private BaseH2hDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogButtonLeft, @NonNull AppCompatButton dialogButtonRight,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull LinearLayout dialogTitleLayout) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.dialogTitleLayout = dialogTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseH2hDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseH2hDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. The tree is not attached during inflation, so
    // bind gets the dialog's own root.
    View root = inflater.inflate(R.layout.base_h2h_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseH2hDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup exits here with id unchanged. For example, if the buttons and
    // dialog_message are found but dialog_title is not, the error names dialog_title.
    missingId: {
      id = R.id.dialog_button_left;
      AppCompatButton dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      AppCompatButton dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_layout;
      LinearLayout dialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLayout == null) {
        break missingId;
      }

      // All five children are non-null at this point; the root is cast to LinearLayout for
      // getRoot().
      return new BaseH2hDialogBinding((LinearLayout) rootView, dialogButtonLeft, dialogButtonRight,
          dialogMessage, dialogTitle, dialogTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is StringTable entry 14056 followed by the missing resource name.
    throw new NullPointerException(StringTable.get(14056).concat(missingId));
  }
}
