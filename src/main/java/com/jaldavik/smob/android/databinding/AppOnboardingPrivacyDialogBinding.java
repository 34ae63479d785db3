/*
 * Binds app_onboarding_privacy_dialog: a CoordinatorLayout root holding a toolbar, a title text
 * view and a WebView. inflate creates the layout and passes it to bind. bind resolves the three
 * children in order and either constructs the binding or throws with the name of the first missing
 * id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AppOnboardingPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar privacyToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The WebView found by id; this binding only holds the reference and loads nothing into it.
   */
  @NonNull
  public final WebView webPrivacy;

  private AppOnboardingPrivacyDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar privacyToolbar, @NonNull TextView tvToolbarTitle,
      @NonNull WebView webPrivacy) {
    this.rootView = rootView;
    this.privacyToolbar = privacyToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webPrivacy = webPrivacy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOnboardingPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching follows separately.
    View root = inflater.inflate(R.layout.app_onboarding_privacy_dialog, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The toolbar, the title and then the WebView are looked up; a failure stops at the first
   * missing view.
   */
  @NonNull
  public static AppOnboardingPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Breaking out skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.privacy_toolbar;
      Toolbar privacyToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (privacyToolbar == null) {
        break missingId;
      }

      // The onboarding activity binding uses the same id name. The search is limited to this
      // root's views, so the two layouts do not interfere.
      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.web_privacy;
      WebView webPrivacy = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webPrivacy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a CoordinatorLayout.
      return new AppOnboardingPrivacyDialogBinding((CoordinatorLayout) rootView, privacyToolbar,
          tvToolbarTitle, webPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringTable text plus, for example, package:id/web_privacy when the WebView
    // is missing.
    throw new NullPointerException(StringTable.get(5971).concat(missingId));
  }
}
