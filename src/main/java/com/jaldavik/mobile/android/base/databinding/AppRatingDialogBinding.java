/*
 * Binds the rating dialog layout, exposing its three TextButtons, two TextViews and the title row
 * as typed fields. inflate creates the tree and passes its root to bind. bind resolves the six
 * children in order and builds the binding only if all of them are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;

import app.strings.StringTable;

public final class AppRatingDialogBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(). The cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextButton dialogButtonLater;

  @NonNull
  public final TextButton dialogButtonNo;

  @NonNull
  public final TextButton dialogButtonRate;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout dialogTitleLayout;

  private AppRatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextButton dialogButtonLater, @NonNull TextButton dialogButtonNo,
      @NonNull TextButton dialogButtonRate, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull LinearLayout dialogTitleLayout) {
    this.rootView = rootView;
    this.dialogButtonLater = dialogButtonLater;
    this.dialogButtonNo = dialogButtonNo;
    this.dialogButtonRate = dialogButtonRate;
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
  public static AppRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens separately below, so the returned view is the dialog root and not the parent.
    View root = inflater.inflate(R.layout.app_rating_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that lookup. For
    // example, a missing dialog_message leaves id at R.id.dialog_message, and the three button
    // lookups before it have already succeeded.
    missingId: {
      id = R.id.dialog_button_later;
      TextButton dialogButtonLater = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLater == null) {
        break missingId;
      }

      id = R.id.dialog_button_no;
      TextButton dialogButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNo == null) {
        break missingId;
      }

      id = R.id.dialog_button_rate;
      TextButton dialogButtonRate = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRate == null) {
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

      // The root is cast to LinearLayout only after all six children have been found, so a root of
      // the wrong type with a missing child reports the missing id rather than a
      // ClassCastException.
      return new AppRatingDialogBinding((LinearLayout) rootView, dialogButtonLater, dialogButtonNo,
          dialogButtonRate, dialogMessage, dialogTitle, dialogTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message text is StringTable entry 17053 joined with the name returned by
    // getResourceName.
    throw new NullPointerException(StringTable.get(17053).concat(missingId));
  }
}
