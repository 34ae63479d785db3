/*
 * Binds the choose_bank_autocomplete layout, exposing its icon and two text views. Both inflate
 * overloads route through bind. bind requires the icon, entry text and entry title children and,
 * if any is missing, throws naming the first one absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ChooseBankAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemEntryText;

  @NonNull
  public final TextView itemEntryTitle;

  private ChooseBankAutocompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView itemEntryText, @NonNull TextView itemEntryTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemEntryText = itemEntryText;
    this.itemEntryTitle = itemEntryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBankAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseBankAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.choose_bank_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseBankAutocompleteBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked icon, text, title. id is reassigned before each lookup, so a break
    // carries the first missing one out of the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_entry_text;
      TextView itemEntryText = ViewBindings.findChildViewById(rootView, id);
      if (itemEntryText == null) {
        break missingId;
      }

      id = R.id.item_entry_title;
      TextView itemEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemEntryTitle == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException, not the
      // NullPointerException below.
      return new ChooseBankAutocompleteBinding((LinearLayout) rootView, icon, itemEntryText,
          itemEntryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text joins the string-table entry at this index with the missing resource's
    // full name.
    throw new NullPointerException(StringTable.get(6469).concat(missingId));
  }
}
