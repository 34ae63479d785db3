/*
 * Gives typed access to the twelve required views of the fragment_rueckblick_container layout
 * under its FrameLayout root. Both inflate overloads build the tree unattached and pass it to
 * bind; bind looks up each view by id in a fixed order and either constructs the binding from all
 * twelve or throws a NullPointerException naming the first id not found, so a binding never holds
 * a null view.
 */
package com.jaldavik.rueckblick.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.jaldavik.rueckblick.control.R;
import com.jaldavik.rueckblick.control.custom.RueckblickProgressBarsPanel;

/**
 * View binding for fragment_rueckblick_container: the story pager with its indicator, the
 * progress bars, the animated background and the info overlay with its scrim.
 */
public final class FragmentRueckblickContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type lets callers use it
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView rbCvInfoOverlay;

  @NonNull
  public final ImageView rbIvInfoButton;

  @NonNull
  public final ImageView rbIvOverlayClose;

  @NonNull
  public final ImageView rbIvXClose;

  @NonNull
  public final LottieAnimationView rbLavAnimationView;

  @NonNull
  public final RueckblickProgressBarsPanel rbProgressBarsPanel;

  @NonNull
  public final TabLayout rbTlStoryIndicatorLayout;

  @NonNull
  public final TextView rbTvInfoHeadline;

  @NonNull
  public final TextView rbTvInfoSubline;

  @NonNull
  public final TextView rbTvRueckblickCaption;

  @NonNull
  public final View rbVScrimView;

  @NonNull
  public final ViewPager2 rbVpStoryPager;

  private FragmentRueckblickContainerBinding(@NonNull FrameLayout rootView, @NonNull CardView rbCvInfoOverlay, @NonNull ImageView rbIvInfoButton, @NonNull ImageView rbIvOverlayClose, @NonNull ImageView rbIvXClose, @NonNull LottieAnimationView rbLavAnimationView, @NonNull RueckblickProgressBarsPanel rbProgressBarsPanel, @NonNull TabLayout rbTlStoryIndicatorLayout, @NonNull TextView rbTvInfoHeadline, @NonNull TextView rbTvInfoSubline, @NonNull TextView rbTvRueckblickCaption, @NonNull View rbVScrimView, @NonNull ViewPager2 rbVpStoryPager) {
    this.rootView = rootView;
    this.rbCvInfoOverlay = rbCvInfoOverlay;
    this.rbIvInfoButton = rbIvInfoButton;
    this.rbIvOverlayClose = rbIvOverlayClose;
    this.rbIvXClose = rbIvXClose;
    this.rbLavAnimationView = rbLavAnimationView;
    this.rbProgressBarsPanel = rbProgressBarsPanel;
    this.rbTlStoryIndicatorLayout = rbTlStoryIndicatorLayout;
    this.rbTvInfoHeadline = rbTvInfoHeadline;
    this.rbTvInfoSubline = rbTvInfoSubline;
    this.rbTvRueckblickCaption = rbTvRueckblickCaption;
    this.rbVScrimView = rbVScrimView;
    this.rbVpStoryPager = rbVpStoryPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRueckblickContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root then gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRueckblickContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while returning the layout's own root; with a null parent none are applied.
    View root = inflater.inflate(R.layout.fragment_rueckblick_container, parent, false);
    if (attachToParent) {
      // Attaching after inflation, not through the inflater, keeps root as the layout's root for
      // bind. A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRueckblickContainerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because each step assigns it before searching, a break leaves
    // the id of the view that was not found.
    int id;
    // The labeled block gives one exit for every missing view: a break falls through to the error
    // code, while success returns from inside.
    missingId: {
      id = R.id.rb_cv_info_overlay;
      // findChildViewById searches the views below the root, so each view may sit at any depth
      // under it.
      CardView rbCvInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rbCvInfoOverlay == null) {
        break missingId;
      }

      id = R.id.rb_iv_info_button;
      ImageView rbIvInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (rbIvInfoButton == null) {
        break missingId;
      }

      id = R.id.rb_iv_overlay_close;
      ImageView rbIvOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (rbIvOverlayClose == null) {
        break missingId;
      }

      id = R.id.rb_iv_x_close;
      ImageView rbIvXClose = ViewBindings.findChildViewById(rootView, id);
      if (rbIvXClose == null) {
        break missingId;
      }

      id = R.id.rb_lav_animation_view;
      LottieAnimationView rbLavAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rbLavAnimationView == null) {
        break missingId;
      }

      id = R.id.rb_progress_bars_panel;
      // The lookup is typed by the variable; a view with this id but another class fails at this
      // assignment with ClassCastException, not with the missing-id error.
      RueckblickProgressBarsPanel rbProgressBarsPanel = ViewBindings.findChildViewById(rootView, id);
      if (rbProgressBarsPanel == null) {
        break missingId;
      }

      id = R.id.rb_tl_story_indicator_layout;
      TabLayout rbTlStoryIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rbTlStoryIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.rb_tv_info_headline;
      TextView rbTvInfoHeadline = ViewBindings.findChildViewById(rootView, id);
      if (rbTvInfoHeadline == null) {
        break missingId;
      }

      id = R.id.rb_tv_info_subline;
      TextView rbTvInfoSubline = ViewBindings.findChildViewById(rootView, id);
      if (rbTvInfoSubline == null) {
        break missingId;
      }

      id = R.id.rb_tv_rueckblick_caption;
      TextView rbTvRueckblickCaption = ViewBindings.findChildViewById(rootView, id);
      if (rbTvRueckblickCaption == null) {
        break missingId;
      }

      id = R.id.rb_v_scrim_view;
      View rbVScrimView = ViewBindings.findChildViewById(rootView, id);
      if (rbVScrimView == null) {
        break missingId;
      }

      id = R.id.rb_vp_story_pager;
      ViewPager2 rbVpStoryPager = ViewBindings.findChildViewById(rootView, id);
      if (rbVpStoryPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root
      // element to be a FrameLayout.
      return new FragmentRueckblickContainerBinding((FrameLayout) rootView, rbCvInfoOverlay, rbIvInfoButton, rbIvOverlayClose, rbIvXClose, rbLavAnimationView, rbProgressBarsPanel, rbTlStoryIndicatorLayout, rbTvInfoHeadline, rbTvInfoSubline, rbTvRueckblickCaption, rbVScrimView, rbVpStoryPager);
    }
    // Turns the numeric id into its resource name (package:type/entry) so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
