/*
 * Binds the app features preferences layout to eight typed child fields plus its ScrollView root.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up each child by
 * id in a fixed order and gives up at the first one missing. Only when all eight are found does it
 * call the private constructor, so every public field of a returned binding is non-null and, being
 * final, fixed for its life.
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

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.nbfcomponents.NbfProfileSectionWithSwitch;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextEntryCard;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Keeps no state beyond the view references that bind found.
 */
public final class NbfPreferencesAppFeaturesFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NbfTextEntryCard clPreferencesAccountsAndBankingItemAccountUpdate;

  /**
   * Unlike the other item, this one is typed NbfProfileSectionWithSwitch, so the view under this
   * id must be of that class or bind fails.
   */
  @NonNull
  public final NbfProfileSectionWithSwitch clPreferencesDataSecurityItemAppOptimization;

  @NonNull
  public final LinearLayout llPreferencesAccountsAndBankingContent;

  @NonNull
  public final LinearLayout llPreferencesDataSecurityContent;

  @NonNull
  public final MaterialCardView mcvPreferencesAccountsAndBankingCard;

  @NonNull
  public final MaterialCardView mcvPreferencesDataSecurityCard;

  @NonNull
  public final TextView tvPreferencesAccountsAndBankingTitle;

  @NonNull
  public final TextView tvPreferencesDataSecurityTitle;

  private NbfPreferencesAppFeaturesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfTextEntryCard clPreferencesAccountsAndBankingItemAccountUpdate,
      @NonNull NbfProfileSectionWithSwitch clPreferencesDataSecurityItemAppOptimization,
      @NonNull LinearLayout llPreferencesAccountsAndBankingContent,
      @NonNull LinearLayout llPreferencesDataSecurityContent,
      @NonNull MaterialCardView mcvPreferencesAccountsAndBankingCard,
      @NonNull MaterialCardView mcvPreferencesDataSecurityCard,
      @NonNull TextView tvPreferencesAccountsAndBankingTitle,
      @NonNull TextView tvPreferencesDataSecurityTitle) {
    this.rootView = rootView;
    this.clPreferencesAccountsAndBankingItemAccountUpdate = clPreferencesAccountsAndBankingItemAccountUpdate;
    this.clPreferencesDataSecurityItemAppOptimization = clPreferencesDataSecurityItemAppOptimization;
    this.llPreferencesAccountsAndBankingContent = llPreferencesAccountsAndBankingContent;
    this.llPreferencesDataSecurityContent = llPreferencesDataSecurityContent;
    this.mcvPreferencesAccountsAndBankingCard = mcvPreferencesAccountsAndBankingCard;
    this.mcvPreferencesDataSecurityCard = mcvPreferencesDataSecurityCard;
    this.tvPreferencesAccountsAndBankingTitle = tvPreferencesAccountsAndBankingTitle;
    this.tvPreferencesDataSecurityTitle = tvPreferencesDataSecurityTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesAppFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays unattached; callers add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesAppFeaturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make the root's layout params. Because attachToParent is
    // false here, attaching is left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_preferences_app_features_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesAppFeaturesFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Lookups run in declaration order and each sets id first. If the first six are found but
    // tv_preferences_accounts_and_banking_title is absent, id names that title and
    // tv_preferences_data_security_title is never searched.
    missingId: {
      id = R.id.cl_preferences_accounts_and_banking_item_account_update;
      // The result type comes from the variable, so a view with this id but of another class
      // throws ClassCastException at this assignment rather than being reported as missing.
      NbfTextEntryCard clPreferencesAccountsAndBankingItemAccountUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesAccountsAndBankingItemAccountUpdate == null) {
        break missingId;
      }

      id = R.id.cl_preferences_data_security_item_app_optimization;
      NbfProfileSectionWithSwitch clPreferencesDataSecurityItemAppOptimization = ViewBindings.findChildViewById(rootView, id);
      if (clPreferencesDataSecurityItemAppOptimization == null) {
        break missingId;
      }

      id = R.id.ll_preferences_accounts_and_banking_content;
      LinearLayout llPreferencesAccountsAndBankingContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesAccountsAndBankingContent == null) {
        break missingId;
      }

      id = R.id.ll_preferences_data_security_content;
      LinearLayout llPreferencesDataSecurityContent = ViewBindings.findChildViewById(rootView, id);
      if (llPreferencesDataSecurityContent == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_accounts_and_banking_card;
      MaterialCardView mcvPreferencesAccountsAndBankingCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesAccountsAndBankingCard == null) {
        break missingId;
      }

      id = R.id.mcv_preferences_data_security_card;
      MaterialCardView mcvPreferencesDataSecurityCard = ViewBindings.findChildViewById(rootView, id);
      if (mcvPreferencesDataSecurityCard == null) {
        break missingId;
      }

      id = R.id.tv_preferences_accounts_and_banking_title;
      TextView tvPreferencesAccountsAndBankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesAccountsAndBankingTitle == null) {
        break missingId;
      }

      id = R.id.tv_preferences_data_security_title;
      TextView tvPreferencesDataSecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferencesDataSecurityTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new NbfPreferencesAppFeaturesFragmentBinding((ScrollView) rootView,
          clPreferencesAccountsAndBankingItemAccountUpdate,
          clPreferencesDataSecurityItemAppOptimization, llPreferencesAccountsAndBankingContent,
          llPreferencesDataSecurityContent, mcvPreferencesAccountsAndBankingCard,
          mcvPreferencesDataSecurityCard, tvPreferencesAccountsAndBankingTitle,
          tvPreferencesDataSecurityTitle);
    }
    // Only reached after a break: the message joins the StringTable text with the resource name of
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15477).concat(missingId));
  }
}
