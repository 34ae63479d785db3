/*
 * Binds app_onboarding_activity_with_borders, a LinearLayout root with one FrameLayout child,
 * mainFragmentContainerId. With a single lookup, bind uses a plain if instead of a labeled block.
 * It finds the frame and builds the binding, or throws naming the id if the frame is absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AppOnboardingActivityWithBordersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFragmentContainerId;

  private AppOnboardingActivityWithBordersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainFragmentContainerId) {
    this.rootView = rootView;
    this.mainFragmentContainerId = mainFragmentContainerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOnboardingActivityWithBordersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingActivityWithBordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params; adding is done below, so the view returned is the inflated
    // LinearLayout.
    View root = inflater.inflate(R.layout.app_onboarding_activity_with_borders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOnboardingActivityWithBordersBinding bind(@NonNull View rootView) {
    // Only one id is needed, so it is assigned once and reused for the error message.
    int id = R.id.main_fragment_container_id;
    FrameLayout mainFragmentContainerId = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (mainFragmentContainerId == null) {
      // Yields a name of the form package:id/main_fragment_container_id, appended to the
      // StringTable text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.get(5373).concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
    return new AppOnboardingActivityWithBordersBinding((LinearLayout) rootView, mainFragmentContainerId);
  }
}
