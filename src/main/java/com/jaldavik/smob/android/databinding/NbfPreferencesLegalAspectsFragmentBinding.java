/*
 * Holds typed references to the views of the legal-aspects preferences layout: a ScrollView root
 * and seventeen children in two groups, each with a card, an image, a title, section and content
 * layouts and several text-entry cards (four in one group, three in the other). Callers get an
 * instance from inflate, which builds the layout and passes its root to bind, or call bind
 * directly on a root inflated elsewhere. bind resolves every child before construction, so a
 * returned binding never has an unset field, and a layout lacking any child makes bind throw.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so a
 * binding always refers to the views under the single root it was bound to.
 */
public final class NbfPreferencesLegalAspectsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to ScrollView, so the layout's
   * top-level element has to be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four text-entry cards of the branding group, each matched in bind by an id of the same
   * spelling in snake case.
   */
  @NonNull
  public final NbfTextEntryCard clPreferencesBrandingSparkasseItemCookieManagement;

  @NonNull
  public final NbfTextEntryCard clPreferencesBrandingSparkasseItemLegalNotice;

  @NonNull
  public final NbfTextEntryCard clPreferencesBrandingSparkasseItemPrivacyPolicy;

  @NonNull
  public final NbfTextEntryCard clPreferencesBrandingSparkasseItemTermsAndConditions;

  /**
   * The three text-entry cards of the developer group, looked up in bind after the branding cards.
   */
  @NonNull
  public final NbfTextEntryCard clPreferencesDeveloperItemLegalNotice;

  @NonNull
  public final NbfTextEntryCard clPreferencesDeveloperItemLicenseAgreement;

  @NonNull
  public final NbfTextEntryCard clPreferencesDeveloperItemPrivacyPolicy;

  @NonNull
  public final ImageView ivPreferencesBrandingSparkasseLogo;

  @NonNull
  public final ImageView ivPreferencesDeveloperIcon;

  @NonNull
  public final LinearLayout llPreferencesBrandingSparkasseContent;

  @NonNull
  public final LinearLayout llPreferencesBrandingSparkasseSection;

  @NonNull
  public final LinearLayout llPreferencesDeveloperContent;

  @NonNull
  public final LinearLayout llPreferencesDeveloperSection;

  @NonNull
  public final MaterialCardView mcvPreferencesBrandingSparkasseCard;

  @NonNull
  public final MaterialCardView mcvPreferencesDeveloperCard;

  @NonNull
  public final TextView tvPreferencesBrandingSparkasseTitle;

  @NonNull
  public final TextView tvPreferencesDeveloperTitle;

  /**
   * Private so instances come only from bind, which has already checked each view for null; the
   * constructor itself only stores them.
   */
  private NbfPreferencesLegalAspectsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfTextEntryCard clPreferencesBrandingSparkasseItemCookieManagement,
      @NonNull NbfTextEntryCard clPreferencesBrandingSparkasseItemLegalNotice,
      @NonNull NbfTextEntryCard clPreferencesBrandingSparkasseItemPrivacyPolicy,
      @NonNull NbfTextEntryCard clPreferencesBrandingSparkasseItemTermsAndConditions,
      @NonNull NbfTextEntryCard clPreferencesDeveloperItemLegalNotice,
      @NonNull NbfTextEntryCard clPreferencesDeveloperItemLicenseAgreement,
      @NonNull NbfTextEntryCard clPreferencesDeveloperItemPrivacyPolicy,
      @NonNull ImageView ivPreferencesBrandingSparkasseLogo,
      @NonNull ImageView ivPreferencesDeveloperIcon,
      @NonNull LinearLayout llPreferencesBrandingSparkasseContent,
      @NonNull LinearLayout llPreferencesBrandingSparkasseSection,
      @NonNull LinearLayout llPreferencesDeveloperContent,
      @NonNull LinearLayout llPreferencesDeveloperSection,
      @NonNull MaterialCardView mcvPreferencesBrandingSparkasseCard,
      @NonNull MaterialCardView mcvPreferencesDeveloperCard,
      @NonNull TextView tvPreferencesBrandingSparkasseTitle,
      @NonNull TextView tvPreferencesDeveloperTitle) {
    this.rootView = rootView;
    this.clPreferencesBrandingSparkasseItemCookieManagement = clPreferencesBrandingSparkasseItemCookieManagement;
    this.clPreferencesBrandingSparkasseItemLegalNotice = clPreferencesBrandingSparkasseItemLegalNotice;
    this.clPreferencesBrandingSparkasseItemPrivacyPolicy = clPreferencesBrandingSparkasseItemPrivacyPolicy;
    this.clPreferencesBrandingSparkasseItemTermsAndConditions = clPreferencesBrandingSparkasseItemTermsAndConditions;
    this.clPreferencesDeveloperItemLegalNotice = clPreferencesDeveloperItemLegalNotice;
    this.clPreferencesDeveloperItemLicenseAgreement = clPreferencesDeveloperItemLicenseAgreement;
    this.clPreferencesDeveloperItemPrivacyPolicy = clPreferencesDeveloperItemPrivacyPolicy;
    this.ivPreferencesBrandingSparkasseLogo = ivPreferencesBrandingSparkasseLogo;
    this.ivPreferencesDeveloperIcon = ivPreferencesDeveloperIcon;
    this.llPreferencesBrandingSparkasseContent = llPreferencesBrandingSparkasseContent;
    this.llPreferencesBrandingSparkasseSection = llPreferencesBrandingSparkasseSection;
    this.llPreferencesDeveloperContent = llPreferencesDeveloperContent;
    this.llPreferencesDeveloperSection = llPreferencesDeveloperSection;
    this.mcvPreferencesBrandingSparkasseCard = mcvPreferencesBrandingSparkasseCard;
    this.mcvPreferencesDeveloperCard = mcvPreferencesDeveloperCard;
    this.tvPreferencesBrandingSparkasseTitle = tvPreferencesBrandingSparkasseTitle;
    this.tvPreferencesDeveloperTitle = tvPreferencesDeveloperTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left detached for the
   * caller to attach.
   */
  @NonNull
  public static NbfPreferencesLegalAspectsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesLegalAspectsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; with true,
    // LayoutInflater would return the parent rather than this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.nbf_preferences_legal_aspects_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflation gets the same missing-view check as a direct bind
    // call.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids and returns only when all seventeen are
   * found.
   */
  @NonNull
  public static NbfPreferencesLegalAspectsFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id ends the search.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with id
    // still holding the id that was not found; for example, if the branding legal-notice card is
    // absent, control leaves at the second check and that card's id is reported.
    missingId: {
      // Lookups run in field order, so when several views are missing, the one earliest in this
      // sequence is the one named in the error.
      id = R.id.cl_preferences_branding_sparkasse_item_cookie_management;
      NbfTextEntryCard clPreferencesBrandingSparkasseItemCookieManagement = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesBrandingSparkasseItemCookieManagement == null) {
        break missingId;
      }

      id = R.id.cl_preferences_branding_sparkasse_item_legal_notice;
      NbfTextEntryCard clPreferencesBrandingSparkasseItemLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesBrandingSparkasseItemLegalNotice == null) {
        break missingId;
      }

      id = R.id.cl_preferences_branding_sparkasse_item_privacy_policy;
      NbfTextEntryCard clPreferencesBrandingSparkasseItemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesBrandingSparkasseItemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cl_preferences_branding_sparkasse_item_terms_and_conditions;
      NbfTextEntryCard clPreferencesBrandingSparkasseItemTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesBrandingSparkasseItemTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.cl_preferences_developer_item_legal_notice;
      NbfTextEntryCard clPreferencesDeveloperItemLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesDeveloperItemLegalNotice == null) {
        break missingId;
      }

      id = R.id.cl_preferences_developer_item_license_agreement;
      NbfTextEntryCard clPreferencesDeveloperItemLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesDeveloperItemLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.cl_preferences_developer_item_privacy_policy;
      NbfTextEntryCard clPreferencesDeveloperItemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesDeveloperItemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_preferences_branding_sparkasse_logo;
      ImageView ivPreferencesBrandingSparkasseLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferencesBrandingSparkasseLogo == null) {
        break missingId;
      }

      id = R.id.iv_preferences_developer_icon;
      ImageView ivPreferencesDeveloperIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferencesDeveloperIcon == null) {
        break missingId;
      }

      id = R.id.ll_preferences_branding_sparkasse_content;
      LinearLayout llPreferencesBrandingSparkasseContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesBrandingSparkasseContent == null) {
        break missingId;
      }

      id = R.id.ll_preferences_branding_sparkasse_section;
      LinearLayout llPreferencesBrandingSparkasseSection = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesBrandingSparkasseSection == null) {
        break missingId;
      }

      id = R.id.ll_preferences_developer_content;
      LinearLayout llPreferencesDeveloperContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesDeveloperContent == null) {
        break missingId;
      }

      id = R.id.ll_preferences_developer_section;
      LinearLayout llPreferencesDeveloperSection = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesDeveloperSection == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_branding_sparkasse_card;
      MaterialCardView mcvPreferencesBrandingSparkasseCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesBrandingSparkasseCard == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_developer_card;
      MaterialCardView mcvPreferencesDeveloperCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesDeveloperCard == null) {
        break missingId;
      }

      id = R.id.tv_preferences_branding_sparkasse_title;
      TextView tvPreferencesBrandingSparkasseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesBrandingSparkasseTitle == null) {
        break missingId;
      }

      id = R.id.tv_preferences_developer_title;
      TextView tvPreferencesDeveloperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesDeveloperTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast still throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new NbfPreferencesLegalAspectsFragmentBinding((ScrollView) rootView,
          clPreferencesBrandingSparkasseItemCookieManagement,
          clPreferencesBrandingSparkasseItemLegalNotice,
          clPreferencesBrandingSparkasseItemPrivacyPolicy,
          clPreferencesBrandingSparkasseItemTermsAndConditions,
          clPreferencesDeveloperItemLegalNotice, clPreferencesDeveloperItemLicenseAgreement,
          clPreferencesDeveloperItemPrivacyPolicy, ivPreferencesBrandingSparkasseLogo,
          ivPreferencesDeveloperIcon, llPreferencesBrandingSparkasseContent,
          llPreferencesBrandingSparkasseSection, llPreferencesDeveloperContent,
          llPreferencesDeveloperSection, mcvPreferencesBrandingSparkasseCard,
          mcvPreferencesDeveloperCard, tvPreferencesBrandingSparkasseTitle,
          tvPreferencesDeveloperTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the error tells
    // which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string-table entry followed by that name; throwing here means bind never
    // returns null.
    throw new NullPointerException(StringTable.get(906).concat(missingId));
  }
}
