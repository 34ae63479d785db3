/*
 * Binds a phone number entry layout with a LinearLayout root. bind looks up a TextView and a
 * second view that it wraps in a nested NbfContactListEntryBinding; inflate feeds a freshly
 * inflated root into bind.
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

public final class NbfPhoneNumberEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneNumberContent;

  /**
   * Holds a nested binding, not a view; the contact entry's own widgets are reached through its
   * fields.
   */
  @NonNull
  public final NbfContactListEntryBinding phoneNumberEntry;

  private NbfPhoneNumberEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneNumberContent, @NonNull NbfContactListEntryBinding phoneNumberEntry) {
    this.rootView = rootView;
    this.phoneNumberContent = phoneNumberContent;
    this.phoneNumberEntry = phoneNumberEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPhoneNumberEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPhoneNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_phone_number_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPhoneNumberEntryBinding bind(@NonNull View rootView) {
    int id;
    // The text lookup runs first, then the entry, so if both are missing the thrown message names
    // phone_number_content.
    missingId: {
      id = R.id.phone_number_content;
      TextView phoneNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContent == null) {
        break missingId;
      }

      id = R.id.phone_number_entry;
      View phoneNumberEntry = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEntry == null) {
        break missingId;
      }
      // Wrapping happens only after the null check. An exception from the nested bind propagates
      // as is and never reaches the throw below.
      NbfContactListEntryBinding binding_phoneNumberEntry = NbfContactListEntryBinding.bind(phoneNumberEntry);

      return new NbfPhoneNumberEntryBinding((LinearLayout) rootView, phoneNumberContent,
          binding_phoneNumberEntry);
    }
    // Reached only by a break, with id holding the failed lookup. The message is the StringTable
    // text plus that id's full resource name.
    throw new NullPointerException(StringTable.get(6996).concat(rootView.getResources().getResourceName(id)));
  }
}
