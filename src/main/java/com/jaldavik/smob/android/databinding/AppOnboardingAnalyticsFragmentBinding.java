/*
 * Binds the app_onboarding_analytics_fragment layout to typed fields: an allow, a deny and a
 * privacy-policy button of three different button classes, plus two text views, under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves each child
 * in field order and stops at the first one it cannot find, throwing a NullPointerException with
 * that child's resource name. Callers can rely on every public field being non-null.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AppOnboardingAnalyticsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnAllow;

  @NonNull
  public final SecondaryButton btnDeny;

  @NonNull
  public final TertiaryButton btnShowPrivacyPolicy;

  @NonNull
  public final TextView tvGaConsent;

  @NonNull
  public final TextView tvGaConsentTitle;

  /**
   * Only bind calls this, after all five lookups succeed.
   */
  private AppOnboardingAnalyticsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnAllow, @NonNull SecondaryButton btnDeny,
      @NonNull TertiaryButton btnShowPrivacyPolicy, @NonNull TextView tvGaConsent,
      @NonNull TextView tvGaConsentTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnDeny = btnDeny;
    this.btnShowPrivacyPolicy = btnShowPrivacyPolicy;
    this.tvGaConsent = tvGaConsent;
    this.tvGaConsentTitle = tvGaConsentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOnboardingAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the result has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent is what lets bind cast it; attaching happens
    // only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_onboarding_analytics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOnboardingAnalyticsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_allow;
      // findChildViewById is generic, so its result is typed by the variable; a view with this id
      // but of another class fails with ClassCastException here.
      PrimaryButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      SecondaryButton btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btn_show_privacy_policy;
      TertiaryButton btnShowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_ga_consent;
      TextView tvGaConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvGaConsent == null) {
        break missingId;
      }

      // Last lookup: if only the title is absent, id ends at tv_ga_consent_title after four
      // successful finds.
      id = R.id.tv_ga_consent_title;
      TextView tvGaConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGaConsentTitle == null) {
        break missingId;
      }

      return new AppOnboardingAnalyticsFragmentBinding((ConstraintLayout) rootView, btnAllow,
          btnDeny, btnShowPrivacyPolicy, tvGaConsent, tvGaConsentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17677).concat(missingId));
  }
}
