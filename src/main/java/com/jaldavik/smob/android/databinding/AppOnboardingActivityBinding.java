/*
 * Binds app_onboarding_activity: a ConstraintLayout root with a page indicator, a toolbar and a
 * toolbar title text view. inflate delegates to bind. bind looks up three children by id and uses
 * the root itself as the coordinatorLayout field, so that field and getRoot return the same
 * object. A missing child aborts with an exception that names its id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavik.smob.android.giroexpress.view.PageIndicator;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AppOnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator appOnboardingIndicator;

  @NonNull
  public final Toolbar appOnboardingToolbar;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  private AppOnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator appOnboardingIndicator, @NonNull Toolbar appOnboardingToolbar,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appOnboardingIndicator = appOnboardingIndicator;
    this.appOnboardingToolbar = appOnboardingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is separate, so bind gets the inflated
    // root.
    View root = inflater.inflate(R.layout.app_onboarding_activity, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the indicator, then the toolbar, then the title; the first absent one is reported.
   */
  @NonNull
  public static AppOnboardingActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_onboarding_indicator;
      // Cast to the app's PageIndicator; a view of another type under this id throws
      // ClassCastException.
      PageIndicator appOnboardingIndicator = (PageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (appOnboardingIndicator == null) {
        break missingId;
      }

      id = R.id.app_onboarding_toolbar;
      Toolbar appOnboardingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (appOnboardingToolbar == null) {
        break missingId;
      }

      // No lookup and no id here, because the root is the coordinator. id keeps the toolbar id
      // until the title lookup replaces it.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new AppOnboardingActivityBinding((ConstraintLayout) rootView, appOnboardingIndicator,
          appOnboardingToolbar, coordinatorLayout, tvToolbarTitle);
    }
    // Resource name of the last id tried, for example package:id/tv_toolbar_title when the title
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with a StringTable prefix before the name.
    throw new NullPointerException(StringTable.get(10937).concat(missingId));
  }
}
