/*
 * Binds the kontodetails_input_dialog layout, rooted in a LinearLayout, to six children: two
 * TextButtons, a title TextView with its LinearLayout, and a TextInputEditText with its
 * TextInputLayout. The two inflate methods create the tree and pass it to bind, and callers
 * holding an existing tree call bind directly. bind returns a binding only if every id is found,
 * and otherwise throws a NullPointerException that names the missing one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KontodetailsInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextButton dialogButtonLeft;

  @NonNull
  public final TextButton dialogButtonRight;

  /**
   * Found by its own id, independently of dialogEditTextLayout; bind does not check that one is
   * nested inside the other.
   */
  @NonNull
  public final TextInputEditText dialogEditText;

  @NonNull
  public final TextInputLayout dialogEditTextLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout dialogTitleLayout;

  private KontodetailsInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextButton dialogButtonLeft, @NonNull TextButton dialogButtonRight,
      @NonNull TextInputEditText dialogEditText, @NonNull TextInputLayout dialogEditTextLayout,
      @NonNull TextView dialogTitle, @NonNull LinearLayout dialogTitleLayout) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogEditText = dialogEditText;
    this.dialogEditTextLayout = dialogEditTextLayout;
    this.dialogTitle = dialogTitle;
    this.dialogTitleLayout = dialogTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KontodetailsInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KontodetailsInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attach is done below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.kontodetails_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KontodetailsInputDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block can name the view that was
    // missing.
    int id;
    // Lookups run in this order and stop at the first miss. If only dialog_edit_text_layout is
    // absent, both buttons and the edit text are found, and the break leaves id at
    // dialog_edit_text_layout, which the message reports.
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

      id = R.id.dialog_edit_text;
      TextInputEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text_layout;
      TextInputLayout dialogEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditTextLayout == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // ids resolve.
      return new KontodetailsInputDialogBinding((LinearLayout) rootView, dialogButtonLeft,
          dialogButtonRight, dialogEditText, dialogEditTextLayout, dialogTitle, dialogTitleLayout);
    }
    // Reached only after a break; getResourceName gives the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text with that resource name appended.
    throw new NullPointerException(StringTable.get(8048).concat(missingId));
  }
}
