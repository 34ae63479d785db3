/*
 * Inflates or wraps the onboarding screen layout: a RelativeLayout root with one FrameLayout
 * child. Both inflate overloads end in bind, which requires that child before calling the private
 * constructor.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;
import net.melviren.android.capture.R;

public final class GcActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gcFragmentOnboarding;

  private GcActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gcFragmentOnboarding) {
    this.rootView = rootView;
    this.gcFragmentOnboarding = gcFragmentOnboarding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. The manual addView that follows keeps the
    // binding's root equal to the inflated view and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gc_activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gc_fragment_onboarding;
      FrameLayout gcFragmentOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (gcFragmentOnboarding == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout. On
      // a missing child, the break skips this line and the exception below names the FrameLayout's
      // id.
      return new GcActivityOnboardingBinding((RelativeLayout) rootView, gcFragmentOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8635).concat(missingId));
  }
}
