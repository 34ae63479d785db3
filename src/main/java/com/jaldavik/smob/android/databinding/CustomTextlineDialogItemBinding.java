/*
 * Binds the three text lines of one custom_textline_dialog_item: an owner, a title and an upper
 * line. inflate creates the item and passes it to bind, which finds each line by id and throws if
 * one is absent. The item's root must be a LinearLayout.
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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class CustomTextlineDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogItemOwner;

  @NonNull
  public final TextView dialogItemTitle;

  @NonNull
  public final TextView dialogItemUpperLine;

  /**
   * Private; bind supplies three views it has already checked for null.
   */
  private CustomTextlineDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogItemOwner, @NonNull TextView dialogItemTitle,
      @NonNull TextView dialogItemUpperLine) {
    this.rootView = rootView;
    this.dialogItemOwner = dialogItemOwner;
    this.dialogItemTitle = dialogItemTitle;
    this.dialogItemUpperLine = dialogItemUpperLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextlineDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextlineDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item's own LinearLayout. attachToParent true
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_textline_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextlineDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first missing line in the order
    // owner, title, upper line.
    missingId: {
      id = R.id.dialog_item_owner;
      TextView dialogItemOwner = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemOwner == null) {
        break missingId;
      }

      id = R.id.dialog_item_title;
      TextView dialogItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTitle == null) {
        break missingId;
      }

      id = R.id.dialog_item_upper_line;
      TextView dialogItemUpperLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemUpperLine == null) {
        break missingId;
      }

      return new CustomTextlineDialogItemBinding((LinearLayout) rootView, dialogItemOwner,
          dialogItemTitle, dialogItemUpperLine);
    }
    // The missing id's resource name is appended to a StringTable prefix and thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2918).concat(missingId));
  }
}
