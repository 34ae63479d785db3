/*
 * Binds a single entry layout for the bank autocomplete list: a LinearLayout root with an icon, a
 * title and a text line. inflate creates one entry, optionally under a parent, and passes it to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first missing id. Because each call builds a new object, each entry view gets its own binding.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfChooseBankAutocompleteEntryBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the given view to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvItemEntryText;

  @NonNull
  public final TextView tvItemEntryTitle;

  private NbfChooseBankAutocompleteEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvItemEntryText,
      @NonNull TextView tvItemEntryTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvItemEntryText = tvItemEntryText;
    this.tvItemEntryTitle = tvItemEntryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfChooseBankAutocompleteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The root gets no parent-derived layout params, which an
    // adapter would usually supply through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfChooseBankAutocompleteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params. Attaching happens through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_choose_bank_autocomplete_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfChooseBankAutocompleteEntryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception below can name the view whose lookup
      // failed.
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_entry_text;
      TextView tvItemEntryText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEntryText == null) {
        break missingId;
      }

      id = R.id.tv_item_entry_title;
      TextView tvItemEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEntryTitle == null) {
        break missingId;
      }

      // Reached only when icon, text and title were all found.
      return new NbfChooseBankAutocompleteEntryBinding((LinearLayout) rootView, ivIcon,
          tvItemEntryText, tvItemEntryTitle);
    }
    // For example, with only tv_item_entry_title missing, the break happens at the third lookup,
    // and the message ends in that id's resource name after a string from StringTable.
    String missingId = StringTable.get(4756).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
