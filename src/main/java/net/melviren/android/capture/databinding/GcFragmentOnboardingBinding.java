/*
 * Binds the onboarding screen layout, a ViewPager with page indicators plus get-started, next and
 * skip controls, to typed fields. Both inflate overloads finish in bind, which requires all seven
 * child views. It throws a NullPointerException naming the first id it cannot find. The root must
 * be a ConstraintLayout and is reachable only through getRoot.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcFragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gcGetStarted;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final LinearLayout gcLayoutPageIndicators;

  @NonNull
  public final Button gcNext;

  /**
   * A ConstraintLayout Group is a helper that references other views by id, so changing its
   * visibility affects every referenced view together; it is not a container for them.
   */
  @NonNull
  public final Group gcNextSkipGroup;

  /**
   * This is the androidx.viewpager ViewPager, so an adapter set on it must be a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager gcOnboardingViewpager;

  @NonNull
  public final Button gcSkip;

  /**
   * Invoked only from bind, once every argument is known to be non-null.
   */
  private GcFragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gcGetStarted,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull LinearLayout gcLayoutPageIndicators, @NonNull Button gcNext,
      @NonNull Group gcNextSkipGroup, @NonNull ViewPager gcOnboardingViewpager,
      @NonNull Button gcSkip) {
    this.rootView = rootView;
    this.gcGetStarted = gcGetStarted;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcLayoutPageIndicators = gcLayoutPageIndicators;
    this.gcNext = gcNext;
    this.gcNextSkipGroup = gcNextSkipGroup;
    this.gcOnboardingViewpager = gcOnboardingViewpager;
    this.gcSkip = gcSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached here, so the returned view is the layout root that bind expects;
    // attaching, if asked for, is done below with the same parent.
    View root = inflater.inflate(R.layout.gc_fragment_onboarding, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in the listed order and stops at the first failure.
   */
  @NonNull
  public static GcFragmentOnboardingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.gc_get_started;
      Button gcGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (gcGetStarted == null) {
        break missingId;
      }

      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.gc_layout_page_indicators;
      LinearLayout gcLayoutPageIndicators = ViewBindings.findChildViewById(rootView, id);
      if (gcLayoutPageIndicators == null) {
        break missingId;
      }

      id = R.id.gc_next;
      Button gcNext = ViewBindings.findChildViewById(rootView, id);
      if (gcNext == null) {
        break missingId;
      }

      id = R.id.gc_next_skip_group;
      // Group is a View subclass with its own id, so it is found like any other child.
      Group gcNextSkipGroup = ViewBindings.findChildViewById(rootView, id);
      if (gcNextSkipGroup == null) {
        break missingId;
      }

      id = R.id.gc_onboarding_viewpager;
      ViewPager gcOnboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (gcOnboardingViewpager == null) {
        break missingId;
      }

      id = R.id.gc_skip;
      Button gcSkip = ViewBindings.findChildViewById(rootView, id);
      if (gcSkip == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new GcFragmentOnboardingBinding((ConstraintLayout) rootView, gcGetStarted,
          gcInjectedNavigationBarContainerBottom, gcLayoutPageIndicators, gcNext, gcNextSkipGroup,
          gcOnboardingViewpager, gcSkip);
    }
    // For example, with gc_skip missing, id is gc_skip here and its qualified resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is fetched from StringTable by index.
    throw new NullPointerException(StringTable.get(7288).concat(missingId));
  }
}
