/*
 * Binds the profile layout's views to typed fields: three section containers, the payment-method
 * content container, the logout text, and eight entries, each wrapped in its own
 * NbfProfileSectionEntryIcontextBinding. bind looks up thirteen ids in a fixed order and collects
 * the views in an array, and the private constructor reads that array by position. The order of
 * ids in bind and the indexes in the constructor must therefore match, or views land in the wrong
 * fields or fail their casts. inflate creates the tree and hands its root to bind, and any missing
 * view makes bind throw with that view's id name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

/**
 * Holds the views of nbf_profile_fragment: the notifications, settings and payment-method
 * sections (their entries are nbf_profile_section_entry_icontext includes) and the logout text.
 * Written for both profile screens; the tree had no copy of it.
 */
public final class NbfProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llProfileNotificationsSection;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileNotificationsItemPostbox;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileNotificationsItemNotepad;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileNotificationsItemAccountAlarm;

  @NonNull
  public final LinearLayout llProfileSettingsSection;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileSettingsItemAppSettings;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileSettingsItemFinancialReport;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileSettingsItemGeoblocking;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileSettingsItemReview;

  @NonNull
  public final NbfProfileSectionEntryIcontextBinding clProfileSettingsItemPfm;

  @NonNull
  public final LinearLayout llProfilePaymentmethodsSection;

  @NonNull
  public final LinearLayout llProfilePaymentmethodsContent;

  @NonNull
  public final TextView tvProfileLogout;

  /**
   * views[i] is the view found for ids[i] in bind. For example, views[5] is the app settings entry
   * because ids[5] is cl_profile_settings_item_app_settings. Each cast throws ClassCastException
   * if the layout uses a different view type at that id.
   */
  private NbfProfileFragmentBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.llProfileNotificationsSection = (LinearLayout) views[0];
    // Each entry view goes through NbfProfileSectionEntryIcontextBinding.bind, so the field is a
    // binding over that entry's subtree rather than the view itself.
    this.clProfileNotificationsItemPostbox = NbfProfileSectionEntryIcontextBinding.bind(views[1]);
    this.clProfileNotificationsItemNotepad = NbfProfileSectionEntryIcontextBinding.bind(views[2]);
    this.clProfileNotificationsItemAccountAlarm = NbfProfileSectionEntryIcontextBinding.bind(views[3]);
    this.llProfileSettingsSection = (LinearLayout) views[4];
    this.clProfileSettingsItemAppSettings = NbfProfileSectionEntryIcontextBinding.bind(views[5]);
    this.clProfileSettingsItemFinancialReport = NbfProfileSectionEntryIcontextBinding.bind(views[6]);
    this.clProfileSettingsItemGeoblocking = NbfProfileSectionEntryIcontextBinding.bind(views[7]);
    this.clProfileSettingsItemReview = NbfProfileSectionEntryIcontextBinding.bind(views[8]);
    this.clProfileSettingsItemPfm = NbfProfileSectionEntryIcontextBinding.bind(views[9]);
    this.llProfilePaymentmethodsSection = (LinearLayout) views[10];
    this.llProfilePaymentmethodsContent = (LinearLayout) views[11];
    this.tvProfileLogout = (TextView) views[12];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand returns the layout root itself, while a given parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.nbf_profile_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfProfileFragmentBinding bind(@NonNull View rootView) {
    // This order is the contract with the constructor's indexes: inserting an id here shifts every
    // later index there.
    int[] ids = {
        R.id.ll_profile_notifications_section,
        R.id.cl_profile_notifications_item_postbox,
        R.id.cl_profile_notifications_item_notepad,
        R.id.cl_profile_notifications_item_account_alarm,
        R.id.ll_profile_settings_section,
        R.id.cl_profile_settings_item_app_settings,
        R.id.cl_profile_settings_item_financial_report,
        R.id.cl_profile_settings_item_geoblocking,
        R.id.cl_profile_settings_item_review,
        R.id.cl_profile_settings_item_pfm,
        R.id.ll_profile_paymentmethods_section,
        R.id.ll_profile_paymentmethods_content,
        R.id.tv_profile_logout };
    // Sized from ids, so a new id grows the array on its own, but the constructor still needs its
    // index added.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Lookups run in id order and stop at the first view not found, so the message names only
      // that one.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing view " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Throws ClassCastException unless the layout's root is a ScrollView.
    return new NbfProfileFragmentBinding((ScrollView) rootView, views);
  }
}
