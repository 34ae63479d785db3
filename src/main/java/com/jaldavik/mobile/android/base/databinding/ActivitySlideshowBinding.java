/*
 * Binds the slideshow layout's views to typed fields, so callers can reach them without looking
 * each one up. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds nine descendants by id in a fixed order and hands them, together with the root, to the
 * private constructor. The root fills two fields: rootView_, which getRoot() returns, and the
 * public rootView. If any lookup returns null, bind throws a NullPointerException that names that
 * resource, so a returned binding has no null field.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.slideshow.ShaderView;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import app.strings.StringTable;

public final class ActivitySlideshowBinding implements ViewBinding {
  /**
   * Same instance as the public rootView, because bind passes the root, cast to RelativeLayout,
   * for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout h2hBottomBar;

  @NonNull
  public final AppCompatButton h2hButtonSkipDemo;

  @NonNull
  public final AppCompatButton h2hNext;

  @NonNull
  public final ViewPager h2hOnboardingViewpager;

  @NonNull
  public final CirclePageIndicator h2hViewPagerIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressIndicator;

  /**
   * Not found by id: bind fills it with the inflated root itself, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView slideshowMaskView;

  @NonNull
  public final ShaderView slideshowShaderView;

  private ActivitySlideshowBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout h2hBottomBar, @NonNull AppCompatButton h2hButtonSkipDemo,
      @NonNull AppCompatButton h2hNext, @NonNull ViewPager h2hOnboardingViewpager,
      @NonNull CirclePageIndicator h2hViewPagerIndicator, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressIndicator, @NonNull RelativeLayout rootView,
      @NonNull ImageView slideshowMaskView, @NonNull ShaderView slideshowShaderView) {
    this.rootView_ = rootView_;
    this.h2hBottomBar = h2hBottomBar;
    this.h2hButtonSkipDemo = h2hButtonSkipDemo;
    this.h2hNext = h2hNext;
    this.h2hOnboardingViewpager = h2hOnboardingViewpager;
    this.h2hViewPagerIndicator = h2hViewPagerIndicator;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.slideshowMaskView = slideshowMaskView;
    this.slideshowShaderView = slideshowShaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent only supplies
    // layout params here, and the addView below does the attaching, so bind still receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_slideshow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideshowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. For
    // example, if h2h_bottom_bar and h2h_button_skip_demo are found but h2h_next is not, id is
    // R.id.h2h_next when control leaves the block.
    int id;
    // The first null lookup breaks to the error path below the block; only a pass in which every
    // lookup succeeds reaches the return.
    missingId: {
      id = R.id.h2h_bottom_bar;
      LinearLayout h2hBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (h2hBottomBar == null) {
        break missingId;
      }

      id = R.id.h2h_button_skip_demo;
      AppCompatButton h2hButtonSkipDemo = ViewBindings.findChildViewById(rootView, id);
      if (h2hButtonSkipDemo == null) {
        break missingId;
      }

      id = R.id.h2h_next;
      AppCompatButton h2hNext = ViewBindings.findChildViewById(rootView, id);
      if (h2hNext == null) {
        break missingId;
      }

      id = R.id.h2h_onboarding_viewpager;
      ViewPager h2hOnboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (h2hOnboardingViewpager == null) {
        break missingId;
      }

      id = R.id.h2h_view_pager_indicator;
      CirclePageIndicator h2hViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (h2hViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      RelativeLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only below the root.
      // The cast throws ClassCastException if the root is not a RelativeLayout, before the two
      // remaining lookups run.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.slideshow_mask_view;
      ImageView slideshowMaskView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowMaskView == null) {
        break missingId;
      }

      id = R.id.slideshow_shader_view;
      ShaderView slideshowShaderView = ViewBindings.findChildViewById(rootView, id);
      if (slideshowShaderView == null) {
        break missingId;
      }

      return new ActivitySlideshowBinding((RelativeLayout) rootView, h2hBottomBar,
          h2hButtonSkipDemo, h2hNext, h2hOnboardingViewpager, h2hViewPagerIndicator, progressBar,
          progressIndicator, rootView2, slideshowMaskView, slideshowShaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable entry 13312 followed by the full resource name of the missing
    // id.
    throw new NullPointerException(StringTable.get(13312).concat(missingId));
  }
}
