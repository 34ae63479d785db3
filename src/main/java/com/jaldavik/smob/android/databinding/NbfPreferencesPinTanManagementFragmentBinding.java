/*
 * Holds typed references to the views of the pin-tan management layout: a ScrollView root, one
 * card and three text-entry cards. inflate creates the layout and forwards its root to bind, which
 * looks up the four children by id and throws if any is absent, so every field of a returned
 * binding is set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Instances come only from bind, so the four public views are always non-null and fixed for the
 * binding's lifetime.
 */
public final class NbfPreferencesPinTanManagementFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NbfTextEntryCard clPreferencesOnlineBankingPinItemChange;

  @NonNull
  public final NbfTextEntryCard clPreferencesPsd2TransactionItemChange;

  @NonNull
  public final NbfTextEntryCard clPreferencesPsd2WhitelistItemChange;

  @NonNull
  public final MaterialCardView mcvPreferencesPinTanManagement;

  private NbfPreferencesPinTanManagementFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfTextEntryCard clPreferencesOnlineBankingPinItemChange,
      @NonNull NbfTextEntryCard clPreferencesPsd2TransactionItemChange,
      @NonNull NbfTextEntryCard clPreferencesPsd2WhitelistItemChange,
      @NonNull MaterialCardView mcvPreferencesPinTanManagement) {
    this.rootView = rootView;
    this.clPreferencesOnlineBankingPinItemChange = clPreferencesOnlineBankingPinItemChange;
    this.clPreferencesPsd2TransactionItemChange = clPreferencesPsd2TransactionItemChange;
    this.clPreferencesPsd2WhitelistItemChange = clPreferencesPsd2WhitelistItemChange;
    this.mcvPreferencesPinTanManagement = mcvPreferencesPinTanManagement;
  }

  /**
   * Returns the root as a ScrollView, the type bind casts it to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesPinTanManagementFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is attached separately
   * below, and only if attachToParent is true.
   */
  @NonNull
  public static NbfPreferencesPinTanManagementFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_preferences_pin_tan_management_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesPinTanManagementFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id ends the search.
    int id;
    // Checks run in order, three text-entry cards and then the card, so the first missing one in
    // that order is the one reported.
    missingId: {
      id = R.id.cl_preferences_online_banking_pin_item_change;
      NbfTextEntryCard clPreferencesOnlineBankingPinItemChange = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesOnlineBankingPinItemChange == null) {
        break missingId;
      }

      id = R.id.cl_preferences_psd2_transaction_item_change;
      NbfTextEntryCard clPreferencesPsd2TransactionItemChange = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesPsd2TransactionItemChange == null) {
        break missingId;
      }

      id = R.id.cl_preferences_psd2_whitelist_item_change;
      NbfTextEntryCard clPreferencesPsd2WhitelistItemChange = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesPsd2WhitelistItemChange == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_pin_tan_management;
      MaterialCardView mcvPreferencesPinTanManagement = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesPinTanManagement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new NbfPreferencesPinTanManagementFragmentBinding((ScrollView) rootView,
          clPreferencesOnlineBankingPinItemChange, clPreferencesPsd2TransactionItemChange,
          clPreferencesPsd2WhitelistItemChange, mcvPreferencesPinTanManagement);
    }
    // Converts the id of the failed lookup into its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8819).concat(missingId));
  }
}
