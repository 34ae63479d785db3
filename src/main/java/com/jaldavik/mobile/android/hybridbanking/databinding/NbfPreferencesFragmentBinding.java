/*
 * Holds typed references to the views of the nbf_preferences_fragment layout, whose root is a
 * ScrollView with twenty-four named descendants. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing view to bind. Both paths end in bind, which looks up
 * every expected child by id and only then calls the private constructor. If any id is absent,
 * bind throws a NullPointerException naming the first missing id and returns nothing, so every
 * public field of a returned instance refers to a view that was found.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.profile.components.NbfServiceCenterComponent;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;

import app.strings.StringTable;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class NbfPreferencesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ScrollView, so callers get the root without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NbfTextEntryCard clAppSettingsItemAccountAccessManagement;

  @NonNull
  public final NbfTextEntryCard clAppSettingsItemBackup;

  @NonNull
  public final NbfTextEntryCard clAppSettingsItemFeatures;

  @NonNull
  public final NbfTextEntryCard clAppSettingsItemPresentation;

  @NonNull
  public final NbfTextEntryCard clAppSettingsItemSecurity;

  @NonNull
  public final NbfTextEntryCard clOnlineBankingPreferencesItemAccountAccess;

  @NonNull
  public final NbfTextEntryCard clOnlineBankingPreferencesItemPermissionManagement;

  @NonNull
  public final NbfTextEntryCard clOtherItemAppInformation;

  @NonNull
  public final NbfTextEntryCard clOtherItemLegalAspects;

  /**
   * The seven LinearLayout fields are looked up in bind after the entry cards. The lookup order
   * affects only which id a failure reports when several are missing.
   */
  @NonNull
  public final LinearLayout llAppSettingsContent;

  @NonNull
  public final LinearLayout llAppSettingsSection;

  @NonNull
  public final LinearLayout llOnlineBankingPreferencesContent;

  @NonNull
  public final LinearLayout llOnlineBankingPreferencesSection;

  @NonNull
  public final LinearLayout llOtherContent;

  @NonNull
  public final LinearLayout llOtherSection;

  @NonNull
  public final LinearLayout llServiceCenterSection;

  /**
   * bind assigns the found views straight to this MaterialCardView type without checking the
   * class, so a view with this id of an unrelated class fails with ClassCastException instead of
   * the missing-id exception.
   */
  @NonNull
  public final MaterialCardView mcvAppSettingsCard;

  @NonNull
  public final MaterialCardView mcvOnlineBankingPreferencesCard;

  @NonNull
  public final MaterialCardView mcvOtherCard;

  @NonNull
  public final MaterialCardView mcvServiceCenterCard;

  @NonNull
  public final NbfServiceCenterComponent serviceCenter;

  /**
   * The three title TextViews are the last lookups in bind, so a missing tv_other_title is
   * reported only when all twenty-three earlier ids were found.
   */
  @NonNull
  public final TextView tvAppSettingsTitle;

  @NonNull
  public final TextView tvOnlineBankingPreferencesTitle;

  @NonNull
  public final TextView tvOtherTitle;

  /**
   * Only bind calls this, with views it has already checked for null. The constructor stores each
   * argument unchanged and does no lookups or checks of its own.
   */
  private NbfPreferencesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfTextEntryCard clAppSettingsItemAccountAccessManagement,
      @NonNull NbfTextEntryCard clAppSettingsItemBackup,
      @NonNull NbfTextEntryCard clAppSettingsItemFeatures,
      @NonNull NbfTextEntryCard clAppSettingsItemPresentation,
      @NonNull NbfTextEntryCard clAppSettingsItemSecurity,
      @NonNull NbfTextEntryCard clOnlineBankingPreferencesItemAccountAccess,
      @NonNull NbfTextEntryCard clOnlineBankingPreferencesItemPermissionManagement,
      @NonNull NbfTextEntryCard clOtherItemAppInformation,
      @NonNull NbfTextEntryCard clOtherItemLegalAspects, @NonNull LinearLayout llAppSettingsContent,
      @NonNull LinearLayout llAppSettingsSection,
      @NonNull LinearLayout llOnlineBankingPreferencesContent,
      @NonNull LinearLayout llOnlineBankingPreferencesSection,
      @NonNull LinearLayout llOtherContent, @NonNull LinearLayout llOtherSection,
      @NonNull LinearLayout llServiceCenterSection,
      @NonNull MaterialCardView mcvAppSettingsCard,
      @NonNull MaterialCardView mcvOnlineBankingPreferencesCard,
      @NonNull MaterialCardView mcvOtherCard, @NonNull MaterialCardView mcvServiceCenterCard,
      @NonNull NbfServiceCenterComponent serviceCenter, @NonNull TextView tvAppSettingsTitle,
      @NonNull TextView tvOnlineBankingPreferencesTitle, @NonNull TextView tvOtherTitle) {
    this.rootView = rootView;
    this.clAppSettingsItemAccountAccessManagement = clAppSettingsItemAccountAccessManagement;
    this.clAppSettingsItemBackup = clAppSettingsItemBackup;
    this.clAppSettingsItemFeatures = clAppSettingsItemFeatures;
    this.clAppSettingsItemPresentation = clAppSettingsItemPresentation;
    this.clAppSettingsItemSecurity = clAppSettingsItemSecurity;
    this.clOnlineBankingPreferencesItemAccountAccess = clOnlineBankingPreferencesItemAccountAccess;
    this.clOnlineBankingPreferencesItemPermissionManagement = clOnlineBankingPreferencesItemPermissionManagement;
    this.clOtherItemAppInformation = clOtherItemAppInformation;
    this.clOtherItemLegalAspects = clOtherItemLegalAspects;
    this.llAppSettingsContent = llAppSettingsContent;
    this.llAppSettingsSection = llAppSettingsSection;
    this.llOnlineBankingPreferencesContent = llOnlineBankingPreferencesContent;
    this.llOnlineBankingPreferencesSection = llOnlineBankingPreferencesSection;
    this.llOtherContent = llOtherContent;
    this.llOtherSection = llOtherSection;
    this.llServiceCenterSection = llServiceCenterSection;
    this.mcvAppSettingsCard = mcvAppSettingsCard;
    this.mcvOnlineBankingPreferencesCard = mcvOnlineBankingPreferencesCard;
    this.mcvOtherCard = mcvOtherCard;
    this.mcvServiceCenterCard = mcvServiceCenterCard;
    this.serviceCenter = serviceCenter;
    this.tvAppSettingsTitle = tvAppSettingsTitle;
    this.tvOnlineBankingPreferencesTitle = tvOnlineBankingPreferencesTitle;
    this.tvOtherTitle = tvOtherTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout attributes have no parent to resolve
   * against. The call is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static NbfPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so passing parent only lets the
   * inflater build layout params for the root. When attachToParent is true the root is added by
   * hand, and parent must not be null there or addView throws NullPointerException.
   */
  @NonNull
  public static NbfPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated views and existing views go through the
    // same checks.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-four ids and which is itself a ScrollView. A
   * root of another type fails with ClassCastException only after every lookup has succeeded,
   * because the cast happens at construction.
   */
  @NonNull
  public static NbfPreferencesFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // turned into a name for the error.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null, so after a break
    // id holds the first missing view's id. For example, if both cl_app_settings_item_backup and
    // tv_other_title are absent, the break happens at the second lookup and the message names
    // cl_app_settings_item_backup.
    missingId: {
      id = R.id.cl_app_settings_item_account_access_management;
      // findChildViewById searches rootView's children for the id and returns null when none
      // matches. Its result is taken as the declared type without a class check.
      NbfTextEntryCard clAppSettingsItemAccountAccessManagement = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettingsItemAccountAccessManagement == null) {
        break missingId;
      }

      id = R.id.cl_app_settings_item_backup;
      NbfTextEntryCard clAppSettingsItemBackup = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettingsItemBackup == null) {
        break missingId;
      }

      id = R.id.cl_app_settings_item_features;
      NbfTextEntryCard clAppSettingsItemFeatures = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettingsItemFeatures == null) {
        break missingId;
      }

      id = R.id.cl_app_settings_item_presentation;
      NbfTextEntryCard clAppSettingsItemPresentation = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettingsItemPresentation == null) {
        break missingId;
      }

      id = R.id.cl_app_settings_item_security;
      NbfTextEntryCard clAppSettingsItemSecurity = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettingsItemSecurity == null) {
        break missingId;
      }

      id = R.id.cl_online_banking_preferences_item_account_access;
      NbfTextEntryCard clOnlineBankingPreferencesItemAccountAccess = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineBankingPreferencesItemAccountAccess == null) {
        break missingId;
      }

      id = R.id.cl_online_banking_preferences_item_permission_management;
      NbfTextEntryCard clOnlineBankingPreferencesItemPermissionManagement = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineBankingPreferencesItemPermissionManagement == null) {
        break missingId;
      }

      id = R.id.cl_other_item_app_information;
      NbfTextEntryCard clOtherItemAppInformation = ViewBindings.findChildViewById(rootView, id);
      if (clOtherItemAppInformation == null) {
        break missingId;
      }

      id = R.id.cl_other_item_legal_aspects;
      NbfTextEntryCard clOtherItemLegalAspects = ViewBindings.findChildViewById(rootView, id);
      if (clOtherItemLegalAspects == null) {
        break missingId;
      }

      id = R.id.ll_app_settings_content;
      LinearLayout llAppSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (llAppSettingsContent == null) {
        break missingId;
      }

      id = R.id.ll_app_settings_section;
      LinearLayout llAppSettingsSection = ViewBindings.findChildViewById(rootView, id);
      if (llAppSettingsSection == null) {
        break missingId;
      }

      id = R.id.ll_online_banking_preferences_content;
      LinearLayout llOnlineBankingPreferencesContent = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineBankingPreferencesContent == null) {
        break missingId;
      }

      id = R.id.ll_online_banking_preferences_section;
      LinearLayout llOnlineBankingPreferencesSection = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineBankingPreferencesSection == null) {
        break missingId;
      }

      id = R.id.ll_other_content;
      LinearLayout llOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContent == null) {
        break missingId;
      }

      id = R.id.ll_other_section;
      LinearLayout llOtherSection = ViewBindings.findChildViewById(rootView, id);
      if (llOtherSection == null) {
        break missingId;
      }

      id = R.id.ll_service_center_section;
      LinearLayout llServiceCenterSection = ViewBindings.findChildViewById(rootView, id);
      if (llServiceCenterSection == null) {
        break missingId;
      }

      id = R.id.mcv_app_settings_card;
      MaterialCardView mcvAppSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvAppSettingsCard == null) {
        break missingId;
      }

      id = R.id.mcv_online_banking_preferences_card;
      MaterialCardView mcvOnlineBankingPreferencesCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvOnlineBankingPreferencesCard == null) {
        break missingId;
      }

      id = R.id.mcv_other_card;
      MaterialCardView mcvOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvOtherCard == null) {
        break missingId;
      }

      id = R.id.mcv_service_center_card;
      MaterialCardView mcvServiceCenterCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvServiceCenterCard == null) {
        break missingId;
      }

      id = R.id.service_center;
      NbfServiceCenterComponent serviceCenter = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenter == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_title;
      TextView tvAppSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_banking_preferences_title;
      TextView tvOnlineBankingPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBankingPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast requires the root
      // itself to be a ScrollView.
      return new NbfPreferencesFragmentBinding((ScrollView) rootView,
          clAppSettingsItemAccountAccessManagement, clAppSettingsItemBackup,
          clAppSettingsItemFeatures, clAppSettingsItemPresentation, clAppSettingsItemSecurity,
          clOnlineBankingPreferencesItemAccountAccess, clOnlineBankingPreferencesItemPermissionManagement,
          clOtherItemAppInformation, clOtherItemLegalAspects, llAppSettingsContent,
          llAppSettingsSection, llOnlineBankingPreferencesContent, llOnlineBankingPreferencesSection,
          llOtherContent, llOtherSection, llServiceCenterSection, mcvAppSettingsCard,
          mcvOnlineBankingPreferencesCard, mcvOtherCard, mcvServiceCenterCard, serviceCenter,
          tvAppSettingsTitle, tvOnlineBankingPreferencesTitle, tvOtherTitle);
    }
    // Reached only after a break. getResourceName turns the recorded int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed StringTable prefix followed by that name. The exception type is
    // NullPointerException even though no dereference failed.
    throw new NullPointerException(StringTable.get(1915).concat(missingId));
  }
}
