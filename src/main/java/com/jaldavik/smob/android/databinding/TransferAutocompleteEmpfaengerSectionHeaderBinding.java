/*
 * Binds the section header of the recipient autocomplete list: a LinearLayout root holding one
 * header TextView. bind looks up only that TextView. autocompleteSectionHeaderLayout is not
 * searched for but is the root itself, so it and getRoot return the same object.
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

public final class TransferAutocompleteEmpfaengerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autocompleteSectionHeader;

  /**
   * Refers to the same LinearLayout as rootView; it is set from the cast root in bind.
   */
  @NonNull
  public final LinearLayout autocompleteSectionHeaderLayout;

  private TransferAutocompleteEmpfaengerSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autocompleteSectionHeader,
      @NonNull LinearLayout autocompleteSectionHeaderLayout) {
    this.rootView = rootView;
    this.autocompleteSectionHeader = autocompleteSectionHeader;
    this.autocompleteSectionHeaderLayout = autocompleteSectionHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; addView below attaches it only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_autocomplete_empfaenger_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAutocompleteEmpfaengerSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autocomplete_section_header;
      TextView autocompleteSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteSectionHeader == null) {
        break missingId;
      }

      // Filled from the root itself rather than by a lookup, since findChildViewById searches only
      // the root's descendants.
      LinearLayout autocompleteSectionHeaderLayout = (LinearLayout) rootView;

      return new TransferAutocompleteEmpfaengerSectionHeaderBinding((LinearLayout) rootView,
          autocompleteSectionHeader, autocompleteSectionHeaderLayout);
    }
    // Only the header TextView lookup can lead here, so the message always carries the resource
    // name of autocomplete_section_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15605).concat(missingId));
  }
}
