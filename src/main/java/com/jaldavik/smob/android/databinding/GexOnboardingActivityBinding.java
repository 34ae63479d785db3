/*
 * Gathers the views of the gex_onboarding_activity layout (a page indicator, a toolbar and its
 * title) into one object alongside the root ConstraintLayout. The inflate overloads create the
 * layout and hand its root to bind. bind looks up the three children by id and throws with the
 * resource name of the first one that is missing. The root is reachable twice, through getRoot and
 * through coordinatorLayout, and both are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfPageIndicator;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GexOnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NbfPageIndicator appOnboardingIndicator;

  @NonNull
  public final Toolbar appOnboardingToolbar;

  /**
   * Not a separate child: bind sets it to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  private GexOnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NbfPageIndicator appOnboardingIndicator, @NonNull Toolbar appOnboardingToolbar,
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
  public static GexOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexOnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only shapes layout params. The addView below
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gex_onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexOnboardingActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.app_onboarding_indicator;
      NbfPageIndicator appOnboardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (appOnboardingIndicator == null) {
        break missingId;
      }

      id = R.id.app_onboarding_toolbar;
      Toolbar appOnboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appOnboardingToolbar == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, so it needs no null check and cannot trigger
      // the exception. The cast still fails unless the root is a ConstraintLayout.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // Checked after the toolbar, so if both are missing the message names the toolbar.
      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new GexOnboardingActivityBinding((ConstraintLayout) rootView, appOnboardingIndicator,
          appOnboardingToolbar, coordinatorLayout, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18929).concat(missingId));
  }
}
