/*
 * Binds the settings layout's children, seven DefaultSectionItem entries and one TextView, to
 * typed fields under a ScrollView root. inflate inflates the layout resource and hands the root to
 * bind; bind can also bind a root inflated elsewhere. bind looks up the eight ids in field order
 * and builds the holder only when all are found, else it throws naming the first missing one.
 * getRoot returns the ScrollView for hosting code to place on screen.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.DefaultSectionItem;

import app.strings.StringTable;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Layout root, which bind casts to ScrollView. It is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each DefaultSectionItem field must be exactly that class or a subclass, since the result of
   * findChildViewById is taken as that type.
   */
  @NonNull
  public final DefaultSectionItem automaticContactSync;

  @NonNull
  public final DefaultSectionItem blockContacts;

  @NonNull
  public final DefaultSectionItem changePhonenumber;

  @NonNull
  public final DefaultSectionItem contactsSortMode;

  @NonNull
  public final DefaultSectionItem deleteAccount;

  @NonNull
  public final DefaultSectionItem h2hSettingsPublic;

  @NonNull
  public final TextView h2hUsedAccount;

  @NonNull
  public final DefaultSectionItem termsAndConditions;

  /**
   * Private so that instances come only from bind, after all eight children are found non-null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull DefaultSectionItem automaticContactSync,
      @NonNull DefaultSectionItem blockContacts, @NonNull DefaultSectionItem changePhonenumber,
      @NonNull DefaultSectionItem contactsSortMode, @NonNull DefaultSectionItem deleteAccount,
      @NonNull DefaultSectionItem h2hSettingsPublic, @NonNull TextView h2hUsedAccount,
      @NonNull DefaultSectionItem termsAndConditions) {
    this.rootView = rootView;
    this.automaticContactSync = automaticContactSync;
    this.blockContacts = blockContacts;
    this.changePhonenumber = changePhonenumber;
    this.contactsSortMode = contactsSortMode;
    this.deleteAccount = deleteAccount;
    this.h2hSettingsPublic = h2hSettingsPublic;
    this.h2hUsedAccount = h2hUsedAccount;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that LayoutInflater returns the layout root, not the parent. Any parent
    // given still provides layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it naming the first missing view. For
    // example, without h2h_used_account, six lookups pass, the seventh breaks, and
    // terms_and_conditions is never searched.
    missingId: {
      id = R.id.automatic_contact_sync;
      DefaultSectionItem automaticContactSync = ViewBindings.findChildViewById(rootView, id);
      if (automaticContactSync == null) {
        break missingId;
      }

      id = R.id.block_contacts;
      DefaultSectionItem blockContacts = ViewBindings.findChildViewById(rootView, id);
      if (blockContacts == null) {
        break missingId;
      }

      id = R.id.change_phonenumber;
      DefaultSectionItem changePhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (changePhonenumber == null) {
        break missingId;
      }

      id = R.id.contacts_sort_mode;
      DefaultSectionItem contactsSortMode = ViewBindings.findChildViewById(rootView, id);
      if (contactsSortMode == null) {
        break missingId;
      }

      id = R.id.delete_account;
      DefaultSectionItem deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.h2h_settings_public;
      DefaultSectionItem h2hSettingsPublic = ViewBindings.findChildViewById(rootView, id);
      if (h2hSettingsPublic == null) {
        break missingId;
      }

      id = R.id.h2h_used_account;
      TextView h2hUsedAccount = ViewBindings.findChildViewById(rootView, id);
      if (h2hUsedAccount == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      DefaultSectionItem termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, regardless of whether
      // the children were found.
      return new FragmentSettingsBinding((ScrollView) rootView, automaticContactSync, blockContacts,
          changePhonenumber, contactsSortMode, deleteAccount, h2hSettingsPublic, h2hUsedAccount,
          termsAndConditions);
    }
    // Reached only through a break. getResourceName yields the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception's message is the StringTable entry's text followed by that name, and
    // it propagates out of bind and inflate.
    throw new NullPointerException(StringTable.get(18169).concat(missingId));
  }
}
