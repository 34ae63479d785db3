/*
 * Binds the phone number screen layout, whose root must be a ScrollView containing a LinearLayout
 * that callers fill with entries. inflate creates the layout and optionally adds it to a parent,
 * then bind checks for the container by id and builds the binding. If the id is missing, bind
 * throws a NullPointerException naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutPhoneNumbersContainer;

  private PhoneNumbersBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutPhoneNumbersContainer) {
    this.rootView = rootView;
    this.layoutPhoneNumbersContainer = layoutPhoneNumbersContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to create layout
    // parameters without attaching the view. Attaching is left to the flag, and when the flag is
    // true parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumbersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_phone_numbers_container;
      LinearLayout layoutPhoneNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumbersContainer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ScrollView throws
      // ClassCastException only once the container has been found.
      return new PhoneNumbersBinding((ScrollView) rootView, layoutPhoneNumbersContainer);
    }
    // Reached only by the break above. The numeric id is turned into its resource name and
    // appended to the StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17959).concat(missingId));
  }
}
