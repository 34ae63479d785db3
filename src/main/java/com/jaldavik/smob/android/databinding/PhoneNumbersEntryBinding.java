/*
 * Binds one phone number entry row, a LinearLayout root with a name text, an info text and a
 * PrimaryButton. inflate creates the row, optionally adds it to a parent, and hands it to bind.
 * bind looks up the three children in a fixed order and builds the binding only if all three are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PhoneNumbersEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton phoneNumbersEntryButtonRufnummer;

  @NonNull
  public final TextView phoneNumbersEntryInfo;

  @NonNull
  public final TextView phoneNumbersEntryName;

  private PhoneNumbersEntryBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton phoneNumbersEntryButtonRufnummer,
      @NonNull TextView phoneNumbersEntryInfo, @NonNull TextView phoneNumbersEntryName) {
    this.rootView = rootView;
    this.phoneNumbersEntryButtonRufnummer = phoneNumbersEntryButtonRufnummer;
    this.phoneNumbersEntryInfo = phoneNumbersEntryInfo;
    this.phoneNumbersEntryName = phoneNumbersEntryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumbersEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumbersEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. When
    // attachToParent is true, the view is added just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_numbers_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the returned binding's getRoot
    // is the inflated row itself.
    return bind(root);
  }

  @NonNull
  public static PhoneNumbersEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so if both it and a text view are missing, the error names
      // the button's id.
      id = R.id.phone_numbers_entry_button_rufnummer;
      PrimaryButton phoneNumbersEntryButtonRufnummer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersEntryButtonRufnummer == null) {
        break missingId;
      }

      id = R.id.phone_numbers_entry_info;
      TextView phoneNumbersEntryInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersEntryInfo == null) {
        break missingId;
      }

      id = R.id.phone_numbers_entry_name;
      TextView phoneNumbersEntryName = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersEntryName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all three children were found. A root
      // of another type then fails with ClassCastException rather than the missing-id message.
      return new PhoneNumbersEntryBinding((LinearLayout) rootView, phoneNumbersEntryButtonRufnummer,
          phoneNumbersEntryInfo, phoneNumbersEntryName);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name refers
    // to that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17306).concat(missingId));
  }
}
